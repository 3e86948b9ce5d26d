/*
 * ButterKnife binding for EditorDoneDialog. After the parent ChoiceDialog binding runs, it looks
 * up the main recycler, the shimmer recycler and the shimmer layout in the source view and assigns
 * them to the dialog's fields. unbind nulls those three fields before passing on to the parent's
 * unbind.
 */
package com.dratavo.mydocs.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;
import com.dalreza.choice.ChoiceDialog_ViewBinding;

public class EditorDoneDialog_ViewBinding extends ChoiceDialog_ViewBinding {
    private EditorDoneDialog target;

    public EditorDoneDialog_ViewBinding(EditorDoneDialog target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.choices = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'choices'", RecyclerView.class);
        target.shimmerRecycler = Utils.findRequiredViewAsType(source, R.id.shimmer_recycler, "field 'shimmerRecycler'", RecyclerView.class);
        target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        EditorDoneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled is what makes a second unbind throw.
        this.target = null;

        target.choices = null;
        target.shimmerRecycler = null;
        target.shimmer = null;

        super.unbind();
    }
}
