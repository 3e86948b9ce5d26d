/*
 * Footer bar whose buttons are built at runtime from a list of actions. Each button click is
 * passed to the action listener as the ChoiceItem action found by the button's label resource id.
 * initViews must run before updateButtons has any effect.
 */
package com.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.dratavo.R;
import com.dratavo.mydocs.dialog.ActionClickListener;
import com.dalreza.choice.adapter.model.ChoiceItem;
import com.utils.containers.MultiSelectAction;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectCustomFooterView extends FrameLayout {

    private ActionClickListener listener;
    /**
     * Kept in the same order as the actions list, so updateButtons can reach the last action's
     * button.
     */
    private List<AppCompatButton> buttons;

    public MultiSelectCustomFooterView(Context context) {
        this(context, null);
    }

    public MultiSelectCustomFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectCustomFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionListener(ActionClickListener listener) {
        this.listener = listener;
    }

    public void initViews(List<MultiSelectAction> actions) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        FrameLayout rootView = (FrameLayout) inflater
                                .inflate(R.layout.panel_bottom_filled_forms_multiselect, this, true);

        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout container = rootView.findViewById(R.id.container);

        buttons = new ArrayList<>(actions.size());
        for (MultiSelectAction action : actions) {
            // Inflated with no parent and not attached, so the button comes back as a standalone
            // view and is added to the container explicitly below.
            AppCompatButton button = (AppCompatButton) inflater.inflate(R.layout.multiselect_footer_item, null, false);
            // The icon goes in the top slot (second argument), placing it above the label; 0 means
            // no drawable in the other slots.
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, action.drawableResId, 0, 0);
            button.setText(action.labelResId);
            // The listener is read when the click happens, so setActionListener may be called
            // after initViews, but it must be set before any button is clicked.
            button.setOnClickListener(v -> listener.onActionClicked(ChoiceItem
                    .getActionByResId(action.labelResId)));
            container.addView(button);
            buttons.add(button);
        }
    }

    /**
     * Before initViews the list is null and the call does nothing.
     */
    public void updateButtons(int selected) {
        if (buttons != null) {
            // Only the last button depends on the count: it is enabled when exactly one item is
            // selected, so a count of 2 disables it.
            buttons.get(buttons.size() - 1).setEnabled(selected == 1);
        }
    }
}
