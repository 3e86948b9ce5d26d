/*
 * Binds the ten required child views of the activity_select_destination layout, whose root is a
 * RelativeLayout. They include two RecyclerViews and a ShimmerFrameLayout from the shimmer
 * library. Both inflate overloads lead to bind, which checks the ids one after another. It returns
 * a complete instance, or throws a NullPointerException naming the first id it could not find. All
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;

public final class ActivitySelectDestinationBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView btnClose;

    public final TextView btnText;

    public final LinearLayout choose;

    public final LinearLayout header;

    public final RecyclerView list;

    /**
     * Typed RelativeLayout here, while the same id is a FrameLayout in the search-projects
     * binding, so each binding types it for its own layout.
     */
    public final RelativeLayout lockContainer;

    /**
     * A separate RecyclerView from list with its own id; bind requires both to be present.
     */
    public final RecyclerView shimmerList;

    public final ShimmerFrameLayout shimmerViewContainer;

    public final TextView title;

    public final FrameLayout vgEmpty;

    private ActivitySelectDestinationBinding(RelativeLayout rootView, ImageView btnClose,
                                             TextView btnText, LinearLayout choose,
                                             LinearLayout header, RecyclerView list,
                                             RelativeLayout lockContainer,
                                             RecyclerView shimmerList,
                                             ShimmerFrameLayout shimmerViewContainer,
                                             TextView title, FrameLayout vgEmpty) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnText = btnText;
        this.choose = choose;
        this.header = header;
        this.list = list;
        this.lockContainer = lockContainer;
        this.shimmerList = shimmerList;
        this.shimmerViewContainer = shimmerViewContainer;
        this.title = title;
        this.vgEmpty = vgEmpty;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectDestinationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when asked; with
     * attachToParent true, parent must be non-null.
     */
    public static ActivitySelectDestinationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run from btnClose to vgEmpty, and id is reassigned before each one. A layout
     * missing only title therefore fails with a message naming title, after btnClose through
     * shimmer_view_container have already been found.
     */
    public static ActivitySelectDestinationBinding bind(View rootView) {
        int id;
        id = R.id.btnClose;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.btn_text;
            TextView btnText = ViewBindings.findChildViewById(rootView, id);
            if (btnText != null) {
                id = R.id.choose;
                LinearLayout choose = ViewBindings.findChildViewById(rootView, id);
                if (choose != null) {
                    id = R.id.header;
                    LinearLayout header = ViewBindings.findChildViewById(rootView, id);
                    if (header != null) {
                        id = R.id.list;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                        if (list != null) {
                            id = R.id.lock_container;
                            RelativeLayout lockContainer = ViewBindings.findChildViewById(rootView, id);
                            if (lockContainer != null) {
                                id = R.id.shimmer_list;
                                RecyclerView shimmerList = ViewBindings.findChildViewById(rootView, id);
                                if (shimmerList != null) {
                                    id = R.id.shimmer_view_container;
                                    // The result is cast to ShimmerFrameLayout on assignment, so a
                                    // view of another class under this id fails with
                                    // ClassCastException, not the missing-view exception.
                                    ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (shimmerViewContainer != null) {
                                        id = R.id.title;
                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            id = R.id.vgEmpty;
                                            FrameLayout vgEmpty = ViewBindings.findChildViewById(rootView, id);
                                            if (vgEmpty != null) {
                                                // The root is cast only after all ten lookups
                                                // succeed.
                                                return new ActivitySelectDestinationBinding((RelativeLayout) rootView, btnClose,
                                                        btnText, choose, header, list, lockContainer, shimmerList, shimmerViewContainer, title,
                                                        vgEmpty);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the failing id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
