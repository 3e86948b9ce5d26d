/*
 * Header bar for multi-selection with a selected-item counter, a Done button and a button that
 * toggles between select-all and deselect-all. selectState decides the toggle's label and which
 * callback a click fires. A click does not flip the state itself; the owner must call
 * setButtonSelectState or resetState afterwards. saveInstantState and restoreInstantState keep the
 * state across a Bundle.
 */
package com.utils.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratavo.R;

public class MultiSelectHeader extends FrameLayout {

    private View btnDone;
    private Button btnSelectAll;
    private ClickListener clickListener;
    private TextView tvCounter;
    /**
     * false means the button reads select-all and a click requests select-all; true means
     * deselect-all.
     */
    private boolean selectState = Boolean.FALSE;
    private static final String TAG_SELECT_ENABLED = "select_enabled";

    public MultiSelectHeader(Context context) {
        this(context, null);
    }

    public MultiSelectHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ab_my_docs_multiselect, this, true);
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        btnSelectAll = findViewById(R.id.btnSelectAll);
        btnDone = findViewById(R.id.btnDone);
        tvCounter = findViewById(R.id.tvCounter);

        btnDone.setOnClickListener(this::onClickDone);
        btnSelectAll.setOnClickListener(this::onClickSelectAll);
    }

    private void onClickSelectAll(View view) {
        if (clickListener != null) {
            // The current state picks the callback. Without a listener, clicks are ignored.
            if (selectState) {
                clickListener.onClickDeselectAll();
            } else {
                clickListener.onClickSelectAll();
            }
        }
    }

    private void onClickDone(View view) {
        if (clickListener != null) {
            clickListener.onClickDone();
        }
    }

    public void setCount(int count) {
        // The count both selects the plural form and fills its placeholder, so 1 and 3 give
        // different wording.
        tvCounter.setText(getContext().getResources().getQuantityString(R.plurals.multiSelectItemsCount, count, count));
    }

    private void updateButtonText() {
        btnSelectAll.setText(selectState ? R.string.multi_select_button_deselect_all :
                R.string.multi_select_button_select_all);
    }

    private void toggleSelectButton() {
        selectState = !selectState;
        updateButtonText();
    }

    public void setButtonSelectState(boolean isSelected) {
        // Only an actual change flips the state and rewrites the label.
        if (selectState != isSelected) {
            toggleSelectButton();
        }
    }

    public interface ClickListener {
        void onClickSelectAll();
        void onClickDeselectAll();
        void onClickDone();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void resetState() {
        // Forces the select-all label whatever the previous state was.
        selectState = Boolean.FALSE;
        updateButtonText();
    }

    public void saveInstantState(Bundle out) {
        // restoreInstantState reads the same key.
        out.putBoolean(TAG_SELECT_ENABLED, selectState);
    }

    public void restoreInstantState(Bundle savedInstanceState) {
        // A null bundle leaves the current state unchanged.
        if (savedInstanceState == null) {
            return;
        }

        // A bundle without the key restores false, the select-all label.
        boolean state = savedInstanceState.getBoolean(TAG_SELECT_ENABLED, false);
        // The label is rewritten only when the restored value differs from the current one.
        if (selectState != state) {
            selectState = state;
            updateButtonText();
        }
    }
}
