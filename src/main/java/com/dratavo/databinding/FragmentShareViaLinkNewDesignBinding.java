/*
 * Turns the fragment_share_via_link_new_design layout into sixteen typed view references. They are
 * cancel and send buttons, two plain divider views, two guidelines, a shareable-link input, a
 * link-settings LinearLayout, a RadioGroup with two AppCompatRadioButtons, a SwitchCompat and four
 * TextViews. inflate creates the tree and passes its root to bind. bind checks each id in the
 * order the fields are declared and throws on the first one it cannot find. Because the
 * constructor is private and bind rejects nulls, every field of an instance points to a real view
 * under the root ConstraintLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class FragmentShareViaLinkNewDesignBinding implements ViewBinding {
    /**
     * getRoot returns this as a ConstraintLayout; bind casts the root to that type, so any other
     * root class throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSend;

    /**
     * Typed as plain View, so any view class with this id satisfies bind; only whether the view
     * exists is checked. The same holds for dividerEnableLinkTop.
     */
    @NonNull
    public final View dividerEnableLinkBottom;

    @NonNull
    public final View dividerEnableLinkTop;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final InputNewDesign inputShareableLink;

    @NonNull
    public final LinearLayout linearLayoutLinkSettings;

    /**
     * The two radio buttons and radioGroupRole are each looked up from the root on their own; bind
     * does not check that the buttons sit inside the group.
     */
    @NonNull
    public final AppCompatRadioButton radioButtonEditAndComment;

    @NonNull
    public final AppCompatRadioButton radioButtonOnlyView;

    @NonNull
    public final RadioGroup radioGroupRole;

    /**
     * Typed as SwitchCompat, so a view with this id of any other class makes bind throw
     * ClassCastException at its lookup.
     */
    @NonNull
    public final SwitchCompat switchEnablePublicLink;

    @NonNull
    public final TextView textViewAnyoneWithTheLinkCan;

    @NonNull
    public final TextView textViewEnablePublicLink;

    @NonNull
    public final TextView textViewEnablePublicLinkDescription;

    @NonNull
    public final TextView textViewInfo;

    /**
     * Arguments arrive in the order bind fetched them. Swapping two of the same type, such as the
     * two Guidelines or any of the four TextViews, would compile but connect the wrong views.
     */
    private FragmentShareViaLinkNewDesignBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonCancel, @NonNull Button buttonSend,
            @NonNull View dividerEnableLinkBottom, @NonNull View dividerEnableLinkTop,
            @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
            @NonNull InputNewDesign inputShareableLink,
            @NonNull LinearLayout linearLayoutLinkSettings,
            @NonNull AppCompatRadioButton radioButtonEditAndComment,
            @NonNull AppCompatRadioButton radioButtonOnlyView, @NonNull RadioGroup radioGroupRole,
            @NonNull SwitchCompat switchEnablePublicLink,
            @NonNull TextView textViewAnyoneWithTheLinkCan,
            @NonNull TextView textViewEnablePublicLink,
            @NonNull TextView textViewEnablePublicLinkDescription, @NonNull TextView textViewInfo) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSend = buttonSend;
        this.dividerEnableLinkBottom = dividerEnableLinkBottom;
        this.dividerEnableLinkTop = dividerEnableLinkTop;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.inputShareableLink = inputShareableLink;
        this.linearLayoutLinkSettings = linearLayoutLinkSettings;
        this.radioButtonEditAndComment = radioButtonEditAndComment;
        this.radioButtonOnlyView = radioButtonOnlyView;
        this.radioGroupRole = radioGroupRole;
        this.switchEnablePublicLink = switchEnablePublicLink;
        this.textViewAnyoneWithTheLinkCan = textViewAnyoneWithTheLinkCan;
        this.textViewEnablePublicLink = textViewEnablePublicLink;
        this.textViewEnablePublicLinkDescription = textViewEnablePublicLinkDescription;
        this.textViewInfo = textViewInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received and cast; nothing is inflated
        // again.
        return rootView;
    }

    @NonNull
    public static FragmentShareViaLinkNewDesignBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters are not built against a container,
        // and the caller attaches the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareViaLinkNewDesignBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is held back from the inflater so the call returns the layout root, which
        // bind requires. If attachToParent is true, the root is added here, and parent must not be
        // null.
        View root = inflater.inflate(R.layout.fragment_share_via_link_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareViaLinkNewDesignBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.buttonCancel;
            // The generic lookup casts to the field's type on assignment, so a view with a
            // matching id but the wrong class throws ClassCastException here rather than breaking
            // to the error.
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonSend;
            Button buttonSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.dividerEnableLinkBottom;
            // A View-typed lookup cannot fail on type, only on absence.
            View dividerEnableLinkBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerEnableLinkBottom == null) {
                break missingId;
            }

            id = R.id.dividerEnableLinkTop;
            View dividerEnableLinkTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerEnableLinkTop == null) {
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

            id = R.id.inputShareableLink;
            // InputNewDesign is a custom class from com.ixvizo.ui_elements; the layout must
            // declare that class for this id or the cast on assignment fails.
            InputNewDesign inputShareableLink = ViewBindings.findChildViewById(rootView, id);
            if (inputShareableLink == null) {
                break missingId;
            }

            id = R.id.linearLayoutLinkSettings;
            LinearLayout linearLayoutLinkSettings = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutLinkSettings == null) {
                break missingId;
            }

            id = R.id.radioButtonEditAndComment;
            // Both radio buttons are fetched as AppCompatRadioButton; the cast to that type
            // happens on this assignment.
            AppCompatRadioButton radioButtonEditAndComment = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonEditAndComment == null) {
                break missingId;
            }

            id = R.id.radioButtonOnlyView;
            AppCompatRadioButton radioButtonOnlyView = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonOnlyView == null) {
                break missingId;
            }

            id = R.id.radioGroupRole;
            // The group is fetched after both of its buttons, so when several ids are missing the
            // error names a button before the group.
            RadioGroup radioGroupRole = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupRole == null) {
                break missingId;
            }

            id = R.id.switchEnablePublicLink;
            // The switch lookup follows the same rule: a null result breaks to the error, and a
            // wrong class fails the cast.
            SwitchCompat switchEnablePublicLink = ViewBindings.findChildViewById(rootView, id);
            if (switchEnablePublicLink == null) {
                break missingId;
            }

            id = R.id.textViewAnyoneWithTheLinkCan;
            TextView textViewAnyoneWithTheLinkCan = ViewBindings.findChildViewById(rootView, id);
            if (textViewAnyoneWithTheLinkCan == null) {
                break missingId;
            }

            id = R.id.textViewEnablePublicLink;
            TextView textViewEnablePublicLink = ViewBindings.findChildViewById(rootView, id);
            if (textViewEnablePublicLink == null) {
                break missingId;
            }

            id = R.id.textViewEnablePublicLinkDescription;
            TextView textViewEnablePublicLinkDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewEnablePublicLinkDescription == null) {
                break missingId;
            }

            id = R.id.textViewInfo;
            TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewInfo == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed. The constructor receives the views in
            // the order they were looked up.
            return new FragmentShareViaLinkNewDesignBinding((ConstraintLayout) rootView, buttonCancel,
                    buttonSend, dividerEnableLinkBottom, dividerEnableLinkTop, guidelineLeft,
                    guidelineRight, inputShareableLink, linearLayoutLinkSettings,
                    radioButtonEditAndComment, radioButtonOnlyView, radioGroupRole,
                    switchEnablePublicLink, textViewAnyoneWithTheLinkCan, textViewEnablePublicLink,
                    textViewEnablePublicLinkDescription, textViewInfo);
        }
        // For example, if the root has every view except textViewInfo, all fifteen earlier checks
        // pass, and the message ends with ":id/textViewInfo".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
