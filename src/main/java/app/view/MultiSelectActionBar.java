/*
 * Shows a multi-select bar with a done button, a select-all toggle and an item counter, inflated
 * into itself on construction. Clicks go to a SelectionCallback. The select-all button reports
 * onSelectAll or onDeselectAll according to the stored allSelected flag, but that flag and its
 * label change only through setButtonSelectState, reset or restoreState. The flag survives
 * recreation through saveState and restoreState with a Bundle.
 */
package app.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratavo.R;

public class MultiSelectActionBar extends FrameLayout {
    private SelectionCallback callback;
    private View doneButton;
    private Button selectAllButton;
    private TextView counterText;
    /**
     * Tracks which label the select-all button shows; a click alone never flips it.
     */
    private boolean allSelected = false;

    public MultiSelectActionBar(Context context) {
        this(context, null);
    }

    public MultiSelectActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the bar itself the parent of the inflated layout, which the
        // findViewById lookups below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.ab_my_docs_multiselect, this, true);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        selectAllButton = findViewById(R.id.btnSelectAll);
        doneButton = findViewById(R.id.btnDone);
        counterText = findViewById(R.id.tvCounter);

        doneButton.setOnClickListener(this::onDoneClick);
        selectAllButton.setOnClickListener(this::onSelectAllClick);
    }

    private void onDoneClick(View view) {
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * The callback is asked to select or deselect according to the current flag. The owner must
     * then call setButtonSelectState so the label follows.
     */
    private void onSelectAllClick(View view) {
        if (callback != null) {
            if (allSelected) {
                callback.onDeselectAll();
            } else {
                callback.onSelectAll();
            }
        }
    }

    private void toggleSelectAll() {
        allSelected = !allSelected;
        updateSelectAllText();
    }

    private void updateSelectAllText() {
        selectAllButton.setText(allSelected ? R.string.multi_select_button_deselect_all : R.string.multi_select_button_select_all);
    }

    public void reset() {
        allSelected = false;
        updateSelectAllText();
    }

    public void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            return;
        }

        // A missing key reads as false, and an unchanged value skips the label refresh.
        boolean selectEnabled = savedInstanceState.getBoolean("select_enabled", false);
        if(allSelected == selectEnabled) {
            return;
        }

        allSelected = selectEnabled;
        updateSelectAllText();
    }

    public void saveState(Bundle savedInstanceState) {
        // Uses the same key that restoreState reads; the bundle must be non-null.
        savedInstanceState.putBoolean("select_enabled", allSelected);
    }

    public void setButtonSelectState(boolean selectAll) {
        if(allSelected == selectAll) {
            return;
        }

        toggleSelectAll();
    }

    public void setClickListener(SelectionCallback listener) {
        callback = listener;
    }

    public void setCount(int totalCount) {
        // totalCount both selects the plural form and fills its format argument.
        counterText.setText(getContext().getResources().getQuantityString(R.plurals.multiSelectItemsCount, totalCount, totalCount));
    }

    public interface SelectionCallback {
        void onDeselectAll();

        void onSelectAll();

        void onDone();
    }
}
