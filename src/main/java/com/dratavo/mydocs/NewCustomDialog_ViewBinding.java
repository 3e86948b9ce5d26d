/*
 * Connects NewCustomDialog's annotated fields and click methods to views in an inflated layout,
 * and undoes that in unbind. The constructor looks up the title, message and both buttons as
 * required views, so a layout missing any of them fails at bind time. The text field and the cross
 * are looked up optionally and may stay null. Click listeners on the three buttons are debounced
 * and call back into the dialog. unbind clears the dialog's fields and detaches those listeners,
 * and a second unbind throws IllegalStateException.
 */
package com.dratavo.mydocs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class NewCustomDialog_ViewBinding implements Unbinder {
    private NewCustomDialog target;

    /**
     * These hold the views that received click listeners, negative button, positive button and
     * cross in that order, so unbind can remove the listeners.
     */
    private View view7f0a04ab;
    private View view7f0a0536;
    private View view7f0a0204;

    public NewCustomDialog_ViewBinding(NewCustomDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onClickNegative'");
        target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", TextView.class);
        view7f0a04ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickNegative();
            }
        });
        view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onClickPositive'");
        target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", TextView.class);
        view7f0a0536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPositive();
            }
        });
        target.etText = Utils.findOptionalViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
        // The cross is looked up directly and gets a listener only when the layout contains it.
        view = source.findViewById(R.id.cross);
        target.closeCross = view;
        if (view != null) {
            view7f0a0204 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClickCross();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first, which marks the binding as cleared
        // before the remaining fields are reset.
        NewCustomDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.negativeButton = null;
        target.positiveButton = null;
        target.etText = null;
        target.closeCross = null;

        view7f0a04ab.setOnClickListener(null);
        view7f0a04ab = null;
        view7f0a0536.setOnClickListener(null);
        view7f0a0536 = null;
        // Guarded because this stays null for layouts without the cross.
        if (view7f0a0204 != null) {
            view7f0a0204.setOnClickListener(null);
            view7f0a0204 = null;
        }
    }
}
