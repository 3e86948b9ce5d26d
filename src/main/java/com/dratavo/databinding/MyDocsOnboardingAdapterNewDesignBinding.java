/*
 * Binds the my_docs_onboarding_adapter_new_design layout, rooted in a CardView, to five typed
 * child fields. inflate creates the layout and always routes the root through bind. bind finds
 * each child by id and constructs the binding only when none is missing. A failing lookup ends in
 * an exception naming the first absent id, so a returned binding has all fields set.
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
import com.dratavo.R;

public final class MyDocsOnboardingAdapterNewDesignBinding implements ViewBinding {
    private final androidx.cardview.widget.CardView rootView;

    public final ConstraintLayout dataContainer;

    public final TextView description;

    /**
     * Looked up by R.id.icon_background, apart from the root CardView that getRoot returns.
     */
    public final CardView iconBackground;

    public final ImageView image;

    public final MiddleMultilineTextView title;

    /**
     * Private; reached from bind only after all five lookups returned views.
     */
    private MyDocsOnboardingAdapterNewDesignBinding(androidx.cardview.widget.CardView rootView,
                                                    ConstraintLayout dataContainer, TextView description, CardView iconBackground, ImageView image, MiddleMultilineTextView title) {
        this.rootView = rootView;
        this.dataContainer = dataContainer;
        this.description = description;
        this.iconBackground = iconBackground;
        this.image = image;
        this.title = title;
    }

    @Override
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static MyDocsOnboardingAdapterNewDesignBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root stays detached and gets
        // no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static MyDocsOnboardingAdapterNewDesignBinding inflate(LayoutInflater inflater,
                                                                  ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params. If attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.my_docs_onboarding_adapter_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsOnboardingAdapterNewDesignBinding bind(View rootView) {
        // Leaving the block early reports the first missing view by its id.
        int id;
        missingId:
        {
            // Lookup order decides which id the error names: if description and title are both
            // absent, the break happens at description.
            id = R.id.data_container;
            ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
            if (dataContainer == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.icon_background;
            CardView iconBackground = ViewBindings.findChildViewById(rootView, id);
            if (iconBackground == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            MiddleMultilineTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Runs only when all five children exist; the CardView cast comes last, so a different
            // root type throws ClassCastException.
            return new MyDocsOnboardingAdapterNewDesignBinding((androidx.cardview.widget.CardView) rootView,
                    dataContainer, description, iconBackground, image, title);
        }
        // Example: with image as the first absent child, id is R.id.image here, and the message is
        // the prefix followed by a name of the form package:id/image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
