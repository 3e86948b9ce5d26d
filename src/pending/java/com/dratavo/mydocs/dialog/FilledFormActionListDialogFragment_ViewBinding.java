/*
 * Assigns the fragment's recycler, header and title fields by id and routes clicks on the close
 * view to onCloseClick. unbind undoes both steps.
 */
package com.dratavo.mydocs.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class FilledFormActionListDialogFragment_ViewBinding implements Unbinder {

    private FilledFormActionListDialogFragment target;

    /**
     * Kept so that unbind can remove the click listener, because none of the target's fields
     * refers to the close view.
     */
    private View closeView;

    @UiThread
    public FilledFormActionListDialogFragment_ViewBinding(FilledFormActionListDialogFragment target, View source) {
        this.target = target;

        target.actionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.actionsRecyclerView, "field 'actionsRecyclerView'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.vgHeader, "field 'header'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Returns a plain View, because the close view is needed only for its click listener.
        View view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView = view;
        // DebouncingOnClickListener ignores a click that comes before the previous click has been
        // handled, so a quick double tap calls onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilledFormActionListDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionsRecyclerView = null;
        target.header = null;
        target.title = null;

        // Removing the listener drops the reference that the anonymous listener holds to the
        // fragment.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
