/*
 * Binds the my_docs_l2f_adapter_new_design layout, whose root is a LinearLayoutCompat, to five
 * typed child fields. inflate builds the layout and hands the root to bind; callers holding an
 * already inflated root call bind directly. bind either returns a binding with every child found
 * or throws, so no instance has a null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class MyDocsL2fAdapterNewDesignBinding implements ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    public final TextView folderDate;

    public final ImageButton folderMenu;

    public final TextView folderNameOnly;

    public final CardView iconBackground;

    public final ImageView iconUnread;

    /**
     * Only bind calls this, once all five lookups have returned a view.
     */
    private MyDocsL2fAdapterNewDesignBinding(androidx.appcompat.widget.LinearLayoutCompat rootView,
                                             TextView folderDate, ImageButton folderMenu,
                                             TextView folderNameOnly, CardView iconBackground, ImageView iconUnread) {
        this.rootView = rootView;
        this.folderDate = folderDate;
        this.folderMenu = folderMenu;
        this.folderNameOnly = folderNameOnly;
        this.iconBackground = iconBackground;
        this.iconUnread = iconUnread;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MyDocsL2fAdapterNewDesignBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attach, leaving the root
        // detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static MyDocsL2fAdapterNewDesignBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching happens below, and needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.my_docs_l2f_adapter_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsL2fAdapterNewDesignBinding bind(View rootView) {
        // Leaving the block early reports the first missing view by its id.
        int id;
        missingId:
        {
            // Checked in this fixed order, so the error names whichever required child comes first
            // here; with folder_menu and iconUnread both absent, it names folder_menu.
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
            TextView folderNameOnly = ViewBindings.findChildViewById(rootView, id);
            if (folderNameOnly == null) {
                break missingId;
            }
            id = R.id.icon_background;
            CardView iconBackground = ViewBindings.findChildViewById(rootView, id);
            if (iconBackground == null) {
                break missingId;
            }
            id = R.id.iconUnread;
            ImageView iconUnread = ViewBindings.findChildViewById(rootView, id);
            if (iconUnread == null) {
                break missingId;
            }
            // The cast to LinearLayoutCompat runs only after every child was found, so a wrong
            // root type shows up as ClassCastException, not as a missing view.
            return new MyDocsL2fAdapterNewDesignBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
                    folderDate, folderMenu, folderNameOnly, iconBackground, iconUnread);
        }
        // id still holds the id whose lookup failed, for example R.id.iconUnread when that is the
        // first one absent, and getResourceName turns it into a package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
