/*
 * Turns the fragment_verify_code_new_design layout into typed references under a LinearLayout
 * root: a FrameLayout container, a VerifyInputNewDesign field, a ToolbarNewDesign and three
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up the six ids in
 * order and throws on the first one missing, so no instance holds a null view.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.ixvizo.ui_elements.VerifyInputNewDesign;
import com.dratavo.R;

public final class FragmentVerifyCodeNewDesignBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; bind casts the root to that type, so any other root
     * class throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomContainer;

    /**
     * VerifyInputNewDesign is a custom class from com.ixvizo.ui_elements; the view with id field
     * must be of that class or the cast in bind fails.
     */
    @NonNull
    public final VerifyInputNewDesign field;

    @NonNull
    public final TextView resendCode;

    /**
     * Typed as the custom ToolbarNewDesign, so a toolbar of any other class with this id fails the
     * cast in bind.
     */
    @NonNull
    public final ToolbarNewDesign toolbar;

    @NonNull
    public final TextView verifyMessage;

    @NonNull
    public final TextView verifyTitle;

    /**
     * Private; bind calls it only after all six views have been found.
     */
    private FragmentVerifyCodeNewDesignBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomContainer, @NonNull VerifyInputNewDesign field,
            @NonNull TextView resendCode, @NonNull ToolbarNewDesign toolbar,
            @NonNull TextView verifyMessage, @NonNull TextView verifyTitle) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.field = field;
        this.resendCode = resendCode;
        this.toolbar = toolbar;
        this.verifyMessage = verifyMessage;
        this.verifyTitle = verifyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerifyCodeNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not built against a container, and the
        // caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVerifyCodeNewDesignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is held back from the inflater so bind gets the layout's own root; the
        // manual addView that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_verify_code_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerifyCodeNewDesignBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.field;
            // The generic lookup casts to VerifyInputNewDesign on assignment, so a wrong class
            // throws ClassCastException here rather than reaching the missing-view error.
            VerifyInputNewDesign field = ViewBindings.findChildViewById(rootView, id);
            if (field == null) {
                break missingId;
            }

            id = R.id.resend_code;
            TextView resendCode = ViewBindings.findChildViewById(rootView, id);
            if (resendCode == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.verify_message;
            TextView verifyMessage = ViewBindings.findChildViewById(rootView, id);
            if (verifyMessage == null) {
                break missingId;
            }

            id = R.id.verify_title;
            TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (verifyTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeds, with the views passed in lookup order.
            return new FragmentVerifyCodeNewDesignBinding((LinearLayout) rootView, bottomContainer,
                    field, resendCode, toolbar, verifyMessage, verifyTitle);
        }
        // For example, if verify_title alone is absent, the five earlier checks pass and the
        // message ends with ":id/verify_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
