/*
 * Binds the controller's views and click handlers from its own view tree and clears them again.
 * Title, value and save are required, and binding fails if any is absent. The change button, form
 * container and cancel button are optional, and listeners are set only on views that were found.
 * unbind can be called only once; it nulls the fields and removes those listeners.
 */
package com.dalreza.my_account.view_controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratavo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AbsLoginSettingsViewController_ViewBinding implements Unbinder {
    private AbsLoginSettingsViewController target;

    private View changeClickView;
    private View saveClickView;
    private View cancelClickView;

    @UiThread
    public AbsLoginSettingsViewController_ViewBinding(AbsLoginSettingsViewController target) {
        this(target, target);
    }

    @UiThread
    public AbsLoginSettingsViewController_ViewBinding(final AbsLoginSettingsViewController target,
                                                      View source) {
        this.target = target;

        // Required lookups throw if the view is missing or of the wrong type, naming the field in
        // the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.data = Utils.findRequiredViewAsType(source, com.dratavo.R.id.data, "field 'data'", AppCompatTextView.class);
        View change = source.findViewById(com.dratavo.R.id.btn_change);
        // castView passes a null view through, so change stays null when the layout lacks it.
        target.change = Utils.castView(change, com.dratavo.R.id.btn_change, "field 'change'", TextView.class);
        if (change != null) {
            this.changeClickView = change;
            // Debounced, so a rapid second click is ignored until the first has been dispatched.
            change.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onChangeClick();
                }
            });
        }

        target.formContainer = Utils.findOptionalViewAsType(source, com.dratavo.R.id.form_container, "field 'formContainer'", LinearLayout.class);

        saveClickView = Utils.findRequiredView(source, com.dratavo.R.id.save, "method 'onSaveClick'");
        saveClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });

        View cancel = source.findViewById(com.dratavo.R.id.cancel);
        if (cancel != null) {
            this.cancelClickView = cancel;
            cancel.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCancelClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        AbsLoginSettingsViewController target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.data = null;
        target.change = null;
        target.formContainer = null;

        // Only listeners actually set during binding are removed; save is required, so it is
        // always present.
        if (changeClickView != null) {
            changeClickView.setOnClickListener(null);
            changeClickView = null;
        }
        this.saveClickView.setOnClickListener(null);
        this.saveClickView = null;
        if (cancelClickView != null) {
            cancelClickView.setOnClickListener(null);
            cancelClickView = null;
        }
    }
}
