/*
 * Bottom bar for multi-selection with fixed copy, rename, trash and more buttons; clicks reach the
 * listener as TAG_ constants. At construction it caches the action-name arrays from
 * PreferencesUtils for each selection type, and the BOTH_TYPES entry is built from names common to
 * the project and folder arrays. updateButtons takes availability flags, where 1 means available,
 * indexed like those arrays. It enables the first three buttons from the first three manage flags.
 * More is enabled only for project-only selections that still have some further manage or plain
 * action.
 */
package com.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.mydocs.multiselect.MultiselectPresenter;
import com.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiSelectFooterView extends FrameLayout {

    public static final int TAG_COPY = 0;
    public static final int TAG_RENAME = 1;
    public static final int TAG_DELETE = 2;
    public static final int TAG_MORE = 3;

    /**
     * First manage-flag index not covered by the three visible buttons; hasManageActions counts
     * only from here.
     */
    private final int MOVE_POSITION = 3;
    private final int FIELD_POSITION = 4;
    /**
     * Exclusive upper bound for multi-item selection, so only manage positions 3 and 4 are checked
     * then.
     */
    private int ITEMS_SIZE_FOR_MULTI_SELECT = 5;

    public static final String ONLY_PROJECTS = "ONLY_PROJECTS";
    public static final String ONLY_FOLDERS = "ONLY_FOLDERS";
    public static final String BOTH_TYPES = "BOTH_TYPES";

    private ItemSelectionListener listener;
    private Map<String, String[]> selectionTypesActions;
    private Map<String, String[]> selectionTypesManageActions;

    private View btnCopy;
    private View btnRename;
    private View btnTrash;
    private View btnMore;

    private View[] viewsForHiding;

    public MultiSelectFooterView(Context context) {
        this(context, null);
    }

    public MultiSelectFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.panel_bottom_my_docs_multiselect, this, true);
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        btnCopy = findViewById(R.id.btnCopy);
        btnRename = findViewById(R.id.btnRename);
        btnTrash = findViewById(R.id.btnTrash);
        btnMore = findViewById(R.id.btnMore);

        btnCopy.setOnClickListener(v -> onMenuSelect(v, TAG_COPY));
        btnRename.setOnClickListener(v -> onMenuSelect(v, TAG_RENAME));
        btnTrash.setOnClickListener(v -> onMenuSelect(v, TAG_DELETE));
        btnMore.setOnClickListener(v -> onMenuSelect(v, TAG_MORE));

        // This order must match manage-flag indexes 0, 1 and 2; reordering it changes which flag
        // drives which button.
        viewsForHiding = new View[]{btnCopy, btnRename, btnTrash};

        selectionTypesActions = new HashMap<>();
        // These maps are keyed by the selection-type strings; hasActions and hasManageActions look
        // up name arrays here by the typeOfSelection argument.
        selectionTypesActions.put(ONLY_PROJECTS, PreferencesUtils.getProjectActions());
        selectionTypesActions.put(ONLY_FOLDERS, PreferencesUtils.getFolderActions());
        selectionTypesActions.put(BOTH_TYPES,
                getCommonActions(PreferencesUtils.getProjectActions(), PreferencesUtils.getFolderActions()));

        selectionTypesManageActions = new HashMap<>();
        selectionTypesManageActions.put(ONLY_PROJECTS, PreferencesUtils.getProjectManageActions());
        selectionTypesManageActions.put(ONLY_FOLDERS, PreferencesUtils.getFolderManageActions());
        selectionTypesManageActions.put(BOTH_TYPES,
                getCommonActions(PreferencesUtils.getProjectManageActions(), PreferencesUtils.getFolderManageActions()));
    }

    private void onMenuSelect(View v, int item) {
        // Clicks before setListener is called are dropped.
        if (listener == null) {
            return;
        }

        listener.onSelected(item);
    }

    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    public void updateButtons(int[] indexesOfAvailableManageActions, int[] indexesOfAvailableActions,
                              int selectedItemsCount, String typeOfSelection) {
        // indexesOfAvailableManageActions needs at least three entries, one per button in
        // viewsForHiding.
        for (int i = 0; i < viewsForHiding.length; i++) {
            // Copy stays disabled for folder-only selections whatever its flag says.
            if (viewsForHiding[i].equals(btnCopy) && typeOfSelection.equals(ONLY_FOLDERS)) {
                viewsForHiding[i].setEnabled(false);
            } else {
                viewsForHiding[i].setEnabled(indexesOfAvailableManageActions[i] == 1);
            }
        }

        // The manage check runs first; if it is true, hasActions is not evaluated.
        boolean hasRemainingActions = hasManageActions(indexesOfAvailableManageActions, selectedItemsCount, typeOfSelection)
                || hasActions(indexesOfAvailableActions, typeOfSelection);
        // A folder-only or mixed selection always disables More, even when actions remain.
        btnMore.setEnabled(hasRemainingActions && typeOfSelection.equals(ONLY_PROJECTS));
    }

    private boolean hasActions(int[] indexesOfAvailableActions, String typeOfSelection) {
        // An empty selection type means no actions.
        if (typeOfSelection.isEmpty()) {
            return false;
        }

        // Flag i refers to the name at index i of this selection type's cached array, so that
        // array must be at least as long as the flags. With flags [0, 1], names ["a", "b"] and "b"
        // in MultiselectPresenter.availableActions, the result is true.
        String[] currentSelectionTypeActions = selectionTypesActions.get(typeOfSelection);
        List<String> additionalActionsList = Arrays.asList(MultiselectPresenter.availableActions);

        for (int i = 0; i < indexesOfAvailableActions.length; i++) {
            if (indexesOfAvailableActions[i] == 1 && additionalActionsList.contains(currentSelectionTypeActions[i])) {
                return true;
            }
        }

        return false;
    }

    private boolean hasManageActions(int[] indexesOfAvailableActions, int selectedItemsCount, String typeOfSelection) {
        if (typeOfSelection.isEmpty()) {
            return false;
        }

        int sum = 0;

        // For a single item, every flag from index 3 to the end counts. Flags [1, 1, 1, 0, 1] give
        // sum 1, so the result is true.
        if (selectedItemsCount == 1) {
            for (int i = MOVE_POSITION; i < indexesOfAvailableActions.length; i++) {
                if (indexesOfAvailableActions[i] == 1) {
                    sum += indexesOfAvailableActions[i];
                }
            }
        } else {
            // For several items, each key of MultiselectPresenter.availableManageActions is
            // located in this type's manage array (-1 if absent). Only flags at positions 3 or 4
            // that hold such a key are added.
            String[] list = selectionTypesManageActions.get(typeOfSelection);
            List<String> currentSelectionTypeActions = Arrays.asList(list);
            List<Integer> positionsOfActions = new ArrayList<>();
            for (String key : MultiselectPresenter.availableManageActions) {
                positionsOfActions.add(currentSelectionTypeActions.indexOf(key));
            }

            for (int i = MOVE_POSITION; i < ITEMS_SIZE_FOR_MULTI_SELECT; i++) {
                if (positionsOfActions.contains(i)) {
                    // The flag is added as is, so only the matched positions need to exist in the
                    // flags array.
                    sum += indexesOfAvailableActions[i];
                }
            }
        }

        return sum > 0;
    }

    /**
     * Keeps the names of the shorter array (projects when the lengths are equal) that also occur
     * in the longer one, in the shorter array's order.
     */
    private String[] getCommonActions(String[] projectsActions, String[] foldersActions) {
        int min = Math.min(projectsActions.length, foldersActions.length);
        String[] smallerArray = projectsActions.length == min ? projectsActions : foldersActions;
        List<String> biggerArray = projectsActions.length != min
                ? Arrays.asList(projectsActions) : Arrays.asList(foldersActions);
        List<String> intersection = new ArrayList<>();
        // The result is as long as the shorter array. Slots past the matches stay null: projects
        // ["a", "b"] with folders ["a", "c", "d"] give ["a", null].
        String[] result = new String[min];

        for (int i = 0; i < min; i++) {
            if (biggerArray.contains(smallerArray[i])) {
                intersection.add(smallerArray[i]);
            }
        }

        intersection.toArray(result);

        return result;
    }



    /**
     * Receives one of the TAG_ constants from a button click.
     */
    public interface ItemSelectionListener {
        void onSelected(int item);
    }

}
