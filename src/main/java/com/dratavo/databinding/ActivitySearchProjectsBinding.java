/*
 * Binds the activity_search_projects layout: a RelativeLayout root with fourteen looked-up
 * children, one of which is wrapped in its own nested binding. Both inflate overloads end in bind,
 * which resolves the ids in a fixed sequence. It builds the instance only if all are present, and
 * otherwise throws, naming the first missing id. The root is exposed twice, through getRoot() and
 * parentView. The search_ph view is kept only as a V4SearchPlaceholderBinding, not as a raw view.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivitySearchProjectsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageButton back;

    public final LinearLayout btnContainer;

    /**
     * divider, dropDownAnchor and fade are typed as plain View, so bind accepts a view of any
     * class under those ids.
     */
    public final View divider;

    public final View dropDownAnchor;

    public final EditText etSearch;

    public final View fade;

    public final RelativeLayout header;

    public final ImageView loadingIndicator;

    public final ImageButton lock;

    public final FrameLayout lockContainer;

    /**
     * Set from the root itself rather than by lookup, so it is the same object that getRoot()
     * returns.
     */
    public final RelativeLayout parentView;

    public final FrameLayout projectsFragmentContainer;

    public final RecyclerView recyclerList;

    /**
     * Holds the binding object built from the search_ph view, not the view itself.
     */
    public final V4SearchPlaceholderBinding searchPh;

    public final ImageButton sortIcon;

    /**
     * Performs no checks; bind passes only non-null values, including the already built nested
     * binding.
     */
    private ActivitySearchProjectsBinding(RelativeLayout rootView, ImageButton back,
                                          LinearLayout btnContainer, View divider,
                                          View dropDownAnchor, EditText etSearch, View fade,
                                          RelativeLayout header, ImageView loadingIndicator,
                                          ImageButton lock, FrameLayout lockContainer,
                                          RelativeLayout parentView,
                                          FrameLayout projectsFragmentContainer,
                                          RecyclerView recyclerList,
                                          V4SearchPlaceholderBinding searchPh,
                                          ImageButton sortIcon) {
        this.rootView = rootView;
        this.back = back;
        this.btnContainer = btnContainer;
        this.divider = divider;
        this.dropDownAnchor = dropDownAnchor;
        this.etSearch = etSearch;
        this.fade = fade;
        this.header = header;
        this.loadingIndicator = loadingIndicator;
        this.lock = lock;
        this.lockContainer = lockContainer;
        this.parentView = parentView;
        this.projectsFragmentContainer = projectsFragmentContainer;
        this.recyclerList = recyclerList;
        this.searchPh = searchPh;
        this.sortIcon = sortIcon;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchProjectsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it after
     * inflating with attachToRoot false.
     */
    public static ActivitySearchProjectsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_projects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses the same nested lookup chain as the other bindings, with id always naming the latest
     * lookup. For example, a missing et_search leaves id at R.id.et_search, and that name goes
     * into the message even if later ids are also absent.
     */
    public static ActivitySearchProjectsBinding bind(View rootView) {
        int id;
        id = R.id.back;
        ImageButton back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.btn_container;
            LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnContainer != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.dropDownAnchor;
                    View dropDownAnchor = ViewBindings.findChildViewById(rootView, id);
                    if (dropDownAnchor != null) {
                        id = R.id.et_search;
                        EditText etSearch = ViewBindings.findChildViewById(rootView, id);
                        if (etSearch != null) {
                            id = R.id.fade;
                            View fade = ViewBindings.findChildViewById(rootView, id);
                            if (fade != null) {
                                id = R.id.header;
                                RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
                                if (header != null) {
                                    id = R.id.loading_indicator;
                                    ImageView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
                                    if (loadingIndicator != null) {
                                        id = R.id.lock;
                                        ImageButton lock = ViewBindings.findChildViewById(rootView, id);
                                        if (lock != null) {
                                            id = R.id.lock_container;
                                            FrameLayout lockContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (lockContainer != null) {
                                                // Taken from the root directly, between
                                                // lock_container and projects_fragment_container; id
                                                // is not changed here. A root that is not a
                                                // RelativeLayout fails with ClassCastException.
                                                RelativeLayout parentView = (RelativeLayout) rootView;
                                                id = R.id.projects_fragment_container;
                                                FrameLayout projectsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                                                if (projectsFragmentContainer != null) {
                                                    id = R.id.recycler_list;
                                                    RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerList != null) {
                                                        id = R.id.search_ph;
                                                        // Fetched as a plain View because only its binding
                                                        // is kept; this check covers only the presence of
                                                        // the included layout's root.
                                                        View searchPh = ViewBindings.findChildViewById(rootView, id);
                                                        if (searchPh != null) {
                                                            // The nested bind runs before sort_icon is looked
                                                            // up, so it executes even when the outer bind later
                                                            // fails on a missing sort_icon.
                                                            V4SearchPlaceholderBinding binding = V4SearchPlaceholderBinding.bind(searchPh);
                                                            id = R.id.sort_icon;
                                                            ImageButton sortIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (sortIcon != null) {
                                                                // The nested binding, not the searchPh view, goes
                                                                // into the searchPh field.
                                                                return new ActivitySearchProjectsBinding((RelativeLayout) rootView,
                                                                        back, btnContainer, divider, dropDownAnchor, etSearch, fade, header, loadingIndicator,
                                                                        lock, lockContainer, parentView, projectsFragmentContainer, recyclerList, binding,
                                                                        sortIcon);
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
                    }
                }
            }
        }
        // The resource name of the last assigned id becomes the message, so it names the lookup
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
