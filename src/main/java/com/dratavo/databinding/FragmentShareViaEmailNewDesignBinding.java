/*
 * Turns the fragment_share_via_email_new_design layout into typed references to its views: two
 * buttons, two guidelines, two InputNewDesign inputs, a LinearLayout and an info TextView. inflate
 * builds the tree, attaches it to a parent if asked, and passes its root to bind. bind looks up
 * the eight ids in a fixed order and throws on the first one that is absent. As a result, no
 * instance ever holds a null view. The root must be a ConstraintLayout, because bind casts it to
 * that type.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class FragmentShareViaEmailNewDesignBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout, so callers get the concrete container without a
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSend;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    /**
     * Both recipient inputs share the InputNewDesign type and are told apart only by their ids, so
     * swapping them in the constructor call would still compile.
     */
    @NonNull
    public final InputNewDesign inputRecipientEmail;

    @NonNull
    public final InputNewDesign inputRecipientName;

    @NonNull
    public final TextView textViewInfo;

    /**
     * Private; bind calls it only after every argument has passed its null check.
     */
    private FragmentShareViaEmailNewDesignBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonCancel, @NonNull Button buttonSend,
            @NonNull LinearLayout groupLayout, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull InputNewDesign inputRecipientEmail,
            @NonNull InputNewDesign inputRecipientName, @NonNull TextView textViewInfo) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSend = buttonSend;
        this.groupLayout = groupLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.inputRecipientEmail = inputRecipientEmail;
        this.inputRecipientName = inputRecipientName;
        this.textViewInfo = textViewInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareViaEmailNewDesignBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the returned root is detached, and the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareViaEmailNewDesignBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is held back from the inflater so the call returns the layout's own root
        // rather than parent, since bind must receive that root. When it is true, the root is
        // added here, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_share_via_email_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareViaEmailNewDesignBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.buttonCancel;
            // findChildViewById is generic, so the cast to Button happens on this assignment. A
            // view that has this id but a different class throws ClassCastException here instead
            // of breaking to the missing-view error.
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonSend;
            Button buttonSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.groupLayout;
            LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupLayout == null) {
                break missingId;
            }

            id = R.id.guidelineLeft;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guidelineRight;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.inputRecipientEmail;
            InputNewDesign inputRecipientEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputRecipientEmail == null) {
                break missingId;
            }

            id = R.id.inputRecipientName;
            InputNewDesign inputRecipientName = ViewBindings.findChildViewById(rootView, id);
            if (inputRecipientName == null) {
                break missingId;
            }

            id = R.id.textViewInfo;
            TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewInfo == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast requires the layout's root to
            // be a ConstraintLayout.
            return new FragmentShareViaEmailNewDesignBinding((ConstraintLayout) rootView,
                    buttonCancel, buttonSend, groupLayout, guidelineLeft, guidelineRight,
                    inputRecipientEmail, inputRecipientName, textViewInfo);
        }
        // Runs only after a break, with id left at the lookup that failed. For example, if
        // buttonCancel is found but buttonSend is absent, the name is resolved through the root's
        // Resources and the message ends with ":id/buttonSend".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
