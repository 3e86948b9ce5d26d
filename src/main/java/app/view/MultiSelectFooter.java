/*
 * Builds a footer of action buttons from MultiSelectAction entries and reports clicks to a
 * SelectionListener. setItems must run first: it inflates the panel and creates one button per
 * entry, in order. It keeps the buttons in a list that setLastButtonEnabled uses later.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.dratavo.R;
import com.dratavo.mydocs.dialog.SelectionListener;
import com.dalreza.choice.adapter.model.ChoiceItem;

import com.utils.containers.MultiSelectAction;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectFooter extends FrameLayout {
    private SelectionListener actionListener;
    private List<AppCompatButton> buttons;

    public MultiSelectFooter(Context context) {
        this(context, null);
    }

    public MultiSelectFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onButtonClick(MultiSelectAction action, View view) {
        // The action is looked up by the label resource id, so each label must map to an action.
        // The listener must be set before any click, because it is called without a null check.
        actionListener.onSelected(ChoiceItem.getActionByResId(action.labelResId));
    }

    public void setItems(List<MultiSelectAction> items) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The panel is inflated into this view on every call, and buttons is replaced with a list
        // sized to the new items.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.panel_bottom_filled_forms_multiselect, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout container = view.findViewById(R.id.container);
        buttons = new ArrayList<>(items.size());
        for (final MultiSelectAction item : items) {
            // Inflated without a parent and added to the container afterwards; the icon sits above
            // the label.
            AppCompatButton btn = (AppCompatButton) inflater.inflate(R.layout.multiselect_footer_item, null, false);
            btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.drawableResId, 0, 0);
            btn.setText(item.labelResId);
            btn.setOnClickListener(v -> onButtonClick(item, v));
            container.addView(btn);
            buttons.add(btn);
        }
    }

    public void setLastButtonEnabled(int count) {
        if (buttons != null) {
            // Does nothing before setItems. Afterwards the final button is enabled only when count
            // is exactly 1, so 0 or 2 disable it; setItems must have been given at least one
            // action.
            buttons.get(buttons.size() - 1).setEnabled(count == 1);
        }
    }

    public void setActionListener(SelectionListener listener) {
        actionListener = listener;
    }
}
