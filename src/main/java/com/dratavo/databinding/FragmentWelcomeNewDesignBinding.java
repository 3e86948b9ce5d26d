/*
 * Turns the fragment_welcome_new_design layout into a typed reference to its single required view,
 * the welcome_logo ImageView under a LinearLayout root. inflate builds the tree and passes its
 * root to bind, which throws if the logo is absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentWelcomeNewDesignBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView welcomeLogo;

    /**
     * Private; only bind calls it, once the logo has been found.
     */
    private FragmentWelcomeNewDesignBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView welcomeLogo) {
        this.rootView = rootView;
        this.welcomeLogo = welcomeLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomeNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelcomeNewDesignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is held back from the inflater so bind receives the layout's own root;
        // when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_welcome_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelcomeNewDesignBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labelled block: a missing logo throws at once, and the
        // message ends with ":id/welcome_logo".
        int id = R.id.welcome_logo;
        ImageView welcomeLogo = ViewBindings.findChildViewById(rootView, id);
        if (welcomeLogo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a LinearLayout; any other class throws
        // ClassCastException.
        return new FragmentWelcomeNewDesignBinding((LinearLayout) rootView, welcomeLogo);
    }
}
