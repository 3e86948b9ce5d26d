/*
 * Binds the views of the my_docs_folder_adapter_new_design layout to typed fields, so callers
 * reach each child without their own lookups. Callers either call inflate, which builds the layout
 * and passes the new root to bind, or call bind on a root they inflated themselves. bind looks up
 * nine children by id in a fixed order. It either builds the binding with all of them or throws
 * before any instance exists. Every field is final and set once in the private constructor, so a
 * binding never holds a null view.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.MiddleMultilineTextView;
import com.dratavo.R;

import me.thanel.swipeactionview.SwipeActionView;

public final class MyDocsFolderAdapterNewDesignBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it as the RelativeLayout type that bind casts it to.
     */
    private final RelativeLayout rootView;

    public final ConstraintLayout dataContainer;

    public final TextView folderDate;

    public final ImageButton folderMenu;

    public final MiddleMultilineTextView folderNameOnly;

    public final ImageView icon;

    public final CardView iconBackground;

    public final TextView location;

    public final androidx.appcompat.widget.LinearLayoutCompat swipeActions;

    public final SwipeActionView swipeLayout;

    /**
     * Private, and called only from bind after all nine lookups succeeded, so every field it sets
     * is non-null.
     */
    private MyDocsFolderAdapterNewDesignBinding(RelativeLayout rootView,
                                                ConstraintLayout dataContainer, TextView folderDate, ImageButton folderMenu, MiddleMultilineTextView folderNameOnly, ImageView icon, CardView iconBackground, TextView location, androidx.appcompat.widget.LinearLayoutCompat swipeActions, SwipeActionView swipeLayout) {
        this.rootView = rootView;
        this.dataContainer = dataContainer;
        this.folderDate = folderDate;
        this.folderMenu = folderMenu;
        this.folderNameOnly = folderNameOnly;
        this.icon = icon;
        this.iconBackground = iconBackground;
        this.location = location;
        this.swipeActions = swipeActions;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MyDocsFolderAdapterNewDesignBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root is created without a parent to derive layout
        // params from and is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static MyDocsFolderAdapterNewDesignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, but still receives the parent so the root gets layout
        // params that suit it; attaching is done by hand below. When attachToParent is true,
        // parent must not be null, as addView is called on it.
        View root = inflater.inflate(R.layout.my_docs_folder_adapter_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsFolderAdapterNewDesignBinding bind(View rootView) {
        // Leaving the block early reports the first missing view by its id.
        int id;
        missingId:
        {
            // Lookups run in this order: if folder_date and location are both absent, id still
            // holds folder_date when the block is left, so only that one is named.
            id = R.id.data_container;
            ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
            if (dataContainer == null) {
                break missingId;
            }
            id = R.id.folder_date;
            TextView folderDate = ViewBindings.findChildViewById(rootView, id);
            if (folderDate == null) {
                break missingId;
            }
            id = R.id.folder_menu;
            ImageButton folderMenu = ViewBindings.findChildViewById(rootView, id);
            if (folderMenu == null) {
                break missingId;
            }
            id = R.id.folder_name_only;
            MiddleMultilineTextView folderNameOnly = ViewBindings.findChildViewById(rootView, id);
            if (folderNameOnly == null) {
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
            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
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
            // Reached only when all nine views were found. The cast comes last, so a root that is
            // not a RelativeLayout throws ClassCastException instead of the missing-view message.
            return new MyDocsFolderAdapterNewDesignBinding((RelativeLayout) rootView, dataContainer,
                    folderDate, folderMenu, folderNameOnly, icon, iconBackground, location,
                    swipeActions, swipeLayout);
        }
        // Example: when icon is the first absent child, id equals R.id.icon here and the message
        // ends with a name of the form package:id/icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
