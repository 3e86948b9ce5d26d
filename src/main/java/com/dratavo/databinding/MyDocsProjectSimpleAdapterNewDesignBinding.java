/*
 * Binds the my_docs_project_simple_adapter_new_design layout, rooted in a LinearLayoutCompat, to
 * twelve typed child fields, including a SwipeActionView and a TagsCollectionView. inflate creates
 * the layout and passes its root to bind; a root inflated elsewhere can go straight to bind. bind
 * looks up the twelve children in a fixed order and builds the binding only when none is missing;
 * otherwise it throws, naming the first absent id. Fields are final and set once, so a binding
 * never changes which views it points to.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.MiddleMultilineTextView;
import com.ixvizo.ui_elements.TagsCollectionView;
import com.dratavo.R;

import me.thanel.swipeactionview.SwipeActionView;

public final class MyDocsProjectSimpleAdapterNewDesignBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat, like swipeActions, but this is the root returned by getRoot,
     * not a child looked up by id.
     */
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    public final ConstraintLayout dataContainer;

    public final TextView date;

    public final ImageView icon;

    public final CardView iconBackground;

    public final ImageView iconTemplate;

    public final ImageView iconUnread;

    public final MiddleMultilineTextView projectName;

    public final TextView sharedBy;

    public final TextView status;

    public final androidx.appcompat.widget.LinearLayoutCompat swipeActions;

    public final SwipeActionView swipeLayout;

    public final TagsCollectionView tags;

    /**
     * Private and called only from bind once all twelve views were found, so no argument is null.
     */
    private MyDocsProjectSimpleAdapterNewDesignBinding(androidx.appcompat.widget.LinearLayoutCompat rootView,
                                                       ConstraintLayout dataContainer, TextView date, ImageView icon, CardView iconBackground, ImageView iconTemplate, ImageView iconUnread, MiddleMultilineTextView projectName, TextView sharedBy, TextView status, androidx.appcompat.widget.LinearLayoutCompat swipeActions, SwipeActionView swipeLayout, TagsCollectionView tags) {
        this.rootView = rootView;
        this.dataContainer = dataContainer;
        this.date = date;
        this.icon = icon;
        this.iconBackground = iconBackground;
        this.iconTemplate = iconTemplate;
        this.iconUnread = iconUnread;
        this.projectName = projectName;
        this.sharedBy = sharedBy;
        this.status = status;
        this.swipeActions = swipeActions;
        this.swipeLayout = swipeLayout;
        this.tags = tags;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MyDocsProjectSimpleAdapterNewDesignBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached, without layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static MyDocsProjectSimpleAdapterNewDesignBinding inflate(LayoutInflater inflater,
                                                                     ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the parent only shapes the root's layout
        // params, and the root is added below. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.my_docs_project_simple_adapter_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsProjectSimpleAdapterNewDesignBinding bind(View rootView) {
        // Leaving the block early reports the first missing view by its id.
        int id;
        missingId:
        {
            // Each lookup sets id before it runs, so at a break id is the one that failed; for
            // example, with both status and tags absent, status is checked first and is the one
            // named.
            id = R.id.data_container;
            ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
            if (dataContainer == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.icon_background;
            CardView iconBackground = ViewBindings.findChildViewById(rootView, id);
            if (iconBackground == null) {
                break missingId;
            }
            id = R.id.iconTemplate;
            ImageView iconTemplate = ViewBindings.findChildViewById(rootView, id);
            if (iconTemplate == null) {
                break missingId;
            }
            id = R.id.iconUnread;
            ImageView iconUnread = ViewBindings.findChildViewById(rootView, id);
            if (iconUnread == null) {
                break missingId;
            }
            id = R.id.project_name;
            MiddleMultilineTextView projectName = ViewBindings.findChildViewById(rootView, id);
            if (projectName == null) {
                break missingId;
            }
            id = R.id.shared_by;
            TextView sharedBy = ViewBindings.findChildViewById(rootView, id);
            if (sharedBy == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.swipe_actions;
            androidx.appcompat.widget.LinearLayoutCompat swipeActions = ViewBindings.findChildViewById(rootView, id);
            if (swipeActions == null) {
                break missingId;
            }
            id = R.id.swipe_layout;
            SwipeActionView swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }
            // tags is the last lookup, so it is named only when every earlier child exists.
            id = R.id.tags;
            TagsCollectionView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }
            // Reached with all twelve views found; the cast runs last, so a root that is not a
            // LinearLayoutCompat throws ClassCastException instead of the missing-view message.
            return new MyDocsProjectSimpleAdapterNewDesignBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
                    dataContainer, date, icon, iconBackground, iconTemplate, iconUnread, projectName, sharedBy,
                    status, swipeActions, swipeLayout, tags);
        }
        // Example: if shared_by is the first absent id, the exception message is the fixed prefix
        // followed by a name of the form package:id/shared_by.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
