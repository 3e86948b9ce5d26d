/*
 * Shows the copy, rename, trash and more buttons for multi-selection and reports taps as action
 * codes 0 to 3 to an ActionListener. On construction it builds two lookup tables keyed by
 * selection tag (ONLY_PROJECTS, ONLY_FOLDERS, BOTH_TYPES); the BOTH_TYPES entries intersect the
 * project and folder arrays from ActionMasks. updateButtons receives per-action flags, per-type
 * flags, a folder count and the tag. The first three buttons follow their flags, and the more
 * button is decided from the tables and the presenter's action lists.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratavo.R;

import app.common.ActionMasks;
import com.dratavo.mydocs.multiselect.MultiselectPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDocsMultiSelectPanel extends FrameLayout {
      private ActionListener listener;
    private View copyButton;
    private View renameButton;
    private View trashButton;
    private View moreButton;
    private View[] actionButtons;
    /**
     * Read only as this.itemCount in isMoreActionAllowed, where it caps the scanned selection
     * indices at 3 and 4.
     */
    private int itemCount = 5;
    private Map<String, String[]> allowedTypes;
    private Map<String, String[]> typeLabels;

    public MyDocsMultiSelectPanel(Context context) {
        this(context, null);
    }

    public MyDocsMultiSelectPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDocsMultiSelectPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Keeps each entry of the shorter array that also appears in the longer one, in the shorter
     * array's order, and pads the result with nulls up to the shorter length. With equal lengths,
     * types1 is the array scanned. For example, {a, b, c} and {b, c, d, e} give {b, c, null}.
     */
    private String[] intersect(String[] types1, String[] types2) {
        final int minLength = Math.min(types1.length, types2.length);

        String[] shortFaces = types1.length == minLength ? types1 : types2;
        List shortFacesHolder = types1.length != minLength ? Arrays.asList(types1) : Arrays.asList(types2);
        List commons = new ArrayList<String>();
        String[] intersect = new String[minLength];

        for (int i = 0; i < minLength; i++) {

            if (shortFacesHolder.contains(shortFaces[i])) {
                commons.add(shortFaces[i]);
            }
        }

        commons.toArray(intersect);
        return intersect;
    }

    private boolean hasProjectSelection(int[] typeCount, String tag) {
        // True when a selected entry maps to one of the filled-forms actions
        if(tag.isEmpty()) return false;

        // tag must be one of the three map keys. allowedTags[i] is read only where the flag is 1,
        // and the null padding from intersect never matches.
        String[] allowedTags = allowedTypes.get(tag);
        List<String> filledFormsActions = Arrays.asList(MultiselectPresenter.availableActions);

        for (int i = 0; i < typeCount.length; i++) {
            if (typeCount[i] == 1) {
                if (filledFormsActions.contains(allowedTags[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The parameter itemCount hides the field, so the array holds the selection flags while
     * this.itemCount bounds the loop. With one folder, the result counts the flags equal to 1 from
     * index 3 onward. Otherwise each manage action is located in the tag's labels (-1 when
     * absent), and only indices 3 and 4 are summed; if those actions sat at indices 3 and 6, only
     * selection[3] would count.
     */
    private boolean isMoreActionAllowed(int[] itemCount, int folderCount, String tag) {
        String[] singleItemActions = MultiselectPresenter.availableManageActions;
        int methodRunCount = 0;
        if(tag.isEmpty()) return false;

        if (folderCount == 1) {
            for (int i = 3; i < itemCount.length; i++) {
                if (itemCount[i] == 1) {
                    methodRunCount += itemCount[i];
                }
            }
        } else {
            List<String> tags = Arrays.asList(typeLabels.get(tag));
            List<Integer> itemToCheck = new ArrayList<>();

            for (String item : singleItemActions) {
                itemToCheck.add(tags.indexOf(item));
            }

            for (int i = 3; i < this.itemCount; i++) {
                if (itemToCheck.contains(i)) {
                    methodRunCount += itemCount[i];
                }
            }
        }

        return methodRunCount > 0;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.panel_bottom_my_docs_multiselect, this, true);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        copyButton = findViewById(R.id.btnCopy);
        renameButton = findViewById(R.id.btnRename);
        trashButton = findViewById(R.id.btnTrash);
        moreButton = findViewById(R.id.btnMore);

        copyButton.setOnClickListener(this::onCopyClick);
        renameButton.setOnClickListener(this::onRenameClick);
        trashButton.setOnClickListener(this::onTrashClick);
        moreButton.setOnClickListener(this::onMoreClick);

        // The order matches selection indices 0 to 2 in updateButtons; the more button is handled
        // on its own.
        actionButtons = new View[]{
                copyButton,
                renameButton,
                trashButton
        };

        allowedTypes = new HashMap<String, String[]>();
        allowedTypes.put("ONLY_PROJECTS", ActionMasks.projectTypes());
        allowedTypes.put("ONLY_FOLDERS", ActionMasks.folderTypes());
        allowedTypes.put("BOTH_TYPES", intersect(ActionMasks.projectTypes(), ActionMasks.folderTypes()));

        typeLabels = new HashMap<String, String[]>();
        typeLabels.put("ONLY_PROJECTS", ActionMasks.projectLabels());
        typeLabels.put("ONLY_FOLDERS", ActionMasks.folderLabels());
        typeLabels.put("BOTH_TYPES", intersect(ActionMasks.projectLabels(), ActionMasks.folderLabels()));
    }

    private void onCopyClick(View view) {
        notifyAction(view, 0);
    }

    private void onRenameClick(View view) {
        notifyAction(view, 1);
    }

    private void onTrashClick(View view) {
        notifyAction(view, 2);
    }

    private void onMoreClick(View view) {
        notifyAction(view, 3);
    }

    /**
     * The codes are 0 copy, 1 rename, 2 trash and 3 more; taps are dropped while no listener is
     * set.
     */
    private void notifyAction(View view, int action) {
        if (listener == null) {
            return;
        }
        listener.onAction(action);
    }

    public void updateButtons(int[] selection, int[] types, int folderCount, String tag) {
        for (int i = 0; i < actionButtons.length; i++) {
            // The copy button is disabled whenever the tag is ONLY_FOLDERS. Every other button is
            // enabled only when its selection flag is 1.
            if (!actionButtons[i].equals(copyButton) || !tag.equals("ONLY_FOLDERS")) {
                actionButtons[i].setEnabled(selection[i] == 1);
            } else {
                actionButtons[i].setEnabled(false);
            }
        }
        // Both checks run before the tag test, but the more button can be enabled only for
        // ONLY_PROJECTS; tag must be non-null.
        moreButton.setEnabled((isMoreActionAllowed(selection, folderCount, tag) || hasProjectSelection(types, tag)) && tag.equals("ONLY_PROJECTS"));
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onAction(int action);
    }
}
