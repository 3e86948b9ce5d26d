/*
 * Turns the fragment_trashbin layout into typed references: two included sub-layouts wrapped in
 * their own binding classes, a FrameLayout, two RecyclerViews and a ShimmerFrameLayout. inflate
 * builds the tree and passes its root to bind. bind finds each id in order and wraps the two
 * included views through PanelBottomMydocsBinding.bind and V3PlaceholderTrashbinBinding.bind. It
 * throws on the first id it cannot find, so every instance holds all six members. The root must be
 * a RelativeLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;

public final class FragmentTrashbinBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the binding that PanelBottomMydocsBinding.bind made from the bottom_panel view, not
     * the view itself; emptyView works the same way with its own binding class.
     */
    @NonNull
    public final PanelBottomMydocsBinding bottomPanel;

    @NonNull
    public final V3PlaceholderTrashbinBinding emptyView;

    @NonNull
    public final FrameLayout encryptedLockContainer;

    /**
     * recyclerView and shimmerList share the RecyclerView type and are told apart only by the ids
     * recycler_view and shimmer_list, so swapping them in the constructor call would still
     * compile.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView shimmerList;

    /**
     * ShimmerFrameLayout comes from the Facebook shimmer library; bind casts the view found at
     * shimmer_view_container to that class.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * Private, so bind is the only way to build an instance, and each argument has already been
     * checked against null.
     */
    private FragmentTrashbinBinding(@NonNull RelativeLayout rootView,
            @NonNull PanelBottomMydocsBinding bottomPanel,
            @NonNull V3PlaceholderTrashbinBinding emptyView,
            @NonNull FrameLayout encryptedLockContainer, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView shimmerList, @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.emptyView = emptyView;
        this.encryptedLockContainer = encryptedLockContainer;
        this.recyclerView = recyclerView;
        this.shimmerList = shimmerList;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrashbinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so no container supplies the root's layout parameters, and the
        // caller must attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrashbinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is held back from the inflater so that bind receives the layout's own
        // root. When attachToParent is true, the root is added here, and parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_trashbin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrashbinBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.bottom_panel;
            View bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }
            // The nested bind runs right after its view is found, so any exception it throws ends
            // bind before emptyView or the later ids are checked.
            PanelBottomMydocsBinding binding_bottomPanel = PanelBottomMydocsBinding.bind(bottomPanel);

            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            V3PlaceholderTrashbinBinding binding_emptyView = V3PlaceholderTrashbinBinding.bind(emptyView);

            id = R.id.encryptedLockContainer;
            // Plain lookups from here on are cast to their field type on assignment; a view with
            // the right id but another class throws ClassCastException instead of reaching the
            // missing-view error.
            FrameLayout encryptedLockContainer = ViewBindings.findChildViewById(rootView, id);
            if (encryptedLockContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer_list;
            RecyclerView shimmerList = ViewBindings.findChildViewById(rootView, id);
            if (shimmerList == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast requires a RelativeLayout root.
            return new FragmentTrashbinBinding((RelativeLayout) rootView, binding_bottomPanel,
                    binding_emptyView, encryptedLockContainer, recyclerView, shimmerList,
                    shimmerViewContainer);
        }
        // Reached only through a break, with id still holding the failed lookup. For example, a
        // tree that lacks shimmer_view_container passes the first five checks and produces a
        // message ending in ":id/shimmer_view_container".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
