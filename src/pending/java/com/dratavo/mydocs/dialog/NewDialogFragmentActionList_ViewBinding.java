/*
 * Binds the fragment's actionsRecyclerView field by id and nulls it on unbind. A second unbind
 * throws, because the stored target is cleared on the first call.
 */
package com.dratavo.mydocs.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class NewDialogFragmentActionList_ViewBinding implements Unbinder {

    private NewDialogFragmentActionList target;

    @UiThread
    public NewDialogFragmentActionList_ViewBinding(NewDialogFragmentActionList target, View source) {
        this.target = target;

        // Throws if the inflated layout lacks this id or the view there is not a RecyclerView.
        target.actionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.actionsRecyclerView, "field 'actionsRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDialogFragmentActionList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionsRecyclerView = null;
    }
}
