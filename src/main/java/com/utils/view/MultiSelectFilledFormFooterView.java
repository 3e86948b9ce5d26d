/*
 * Builds a footer with one button per action, each showing the action's icon above its label, and
 * lets a caller enable or disable the last button. updateButtons does nothing until initViews has
 * run, and the listener is read at click time, so it may be set after initViews but must be
 * non-null before a press.
 */
package com.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.dratavo.R;
import com.dratavo.mydocs.dialog.ActionsAdapter;
import com.utils.containers.FilledFormAction;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectFilledFormFooterView extends FrameLayout {

    private ActionsAdapter.ActionClickListener listener;
    private List<AppCompatButton> buttons;

    public MultiSelectFilledFormFooterView(@NonNull Context context) {
        this(context, null);
    }

    public MultiSelectFilledFormFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectFilledFormFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionListener(ActionsAdapter.ActionClickListener listener) {
        this.listener = listener;
    }

    public void initViews(List<FilledFormAction> actions) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate adds the layout into this view and returns this view
        // itself, which is why the result can be cast to FrameLayout.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.panel_bottom_filled_forms_multiselect, this, true);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        LinearLayout containerHolder = view.findViewById(androidx.appcompat.R.id.container);
        buttons = new ArrayList<>(actions.size());
        AppCompatButton buttonView;
        for (FilledFormAction action : actions) {
            // Inflated without a parent and then appended to the container, so buttons appear in
            // the order of the actions list.
            buttonView = (AppCompatButton) inflater.inflate(R.layout.multiselect_footer_item, null, false);
            buttonView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    action.drawableResId,
                    0,
                    0);
            buttonView.setText(action.labelResId);
            // Reports the resolved label text rather than the resource id, so listeners match
            // actions by their string in the current locale.
            buttonView.setOnClickListener(v -> listener.onActionClicked(getContext().getString(action.labelResId)));
            containerHolder.addView(buttonView);
            buttons.add(buttonView);
        }
    }

    public void updateButtons(int pushButtonPosition) {
        if (buttons != null) {
            // Only the last button changes: it is enabled when pushButtonPosition is exactly 1 and
            // disabled for any other value.
            buttons.get(buttons.size() - 1).setEnabled(pushButtonPosition == 1);
        }
    }

}
