/*
 * Gives typed access to the views of an authentication screen: text fields, images, containers, a
 * switch, a toolbar and four buttons of a custom type. inflate builds the layout and passes its
 * root to bind. bind looks up all nineteen views by id in a fixed order and throws on the first
 * one that is absent. Only when all of them are found does it pass them, with the root cast to
 * ConstraintLayout, to the private constructor. No view here is optional, so each field is
 * non-null on any instance.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ImageButtonNewDesign;
import com.dratavo.R;

/**
 * Instances are read-only holders; the root and every child reference are final and fixed when
 * bind succeeds.
 */
public final class FragmentAdditionalAuthNewDesignBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authPhone;

  @NonNull
  public final ImageView authSocial;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button buttonContinue;

  /**
   * This field and the next three share the ImageButtonNewDesign type from the ui_elements
   * package. They are fetched by the same generic lookup, so the layout must declare these ids
   * with that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButtonNewDesign buttonFacebook;

  @NonNull
  public final ImageButtonNewDesign buttonGoogle;

  @NonNull
  public final ImageButtonNewDesign buttonPhone;

  @NonNull
  public final ImageButtonNewDesign buttonPhoto;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final CardView layoutAuthentication;

  @NonNull
  public final LinearLayout layoutPhotoSocialAuthentication;

  @NonNull
  public final LinearLayout selectAuthLayout;

  /**
   * Uses the androidx.appcompat SwitchCompat, so the view under this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final SwitchCompat switchUserReadyToUseErsd;

  @NonNull
  public final TextView textAuthEmail;

  @NonNull
  public final TextView textAuthName;

  @NonNull
  public final TextView textAuthTitle;

  @NonNull
  public final TextView textHintInfo;

  @NonNull
  public final TextView textViewInfo;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and the layout's view must
   * match that type.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already checked each argument; the body
   * only stores references.
   */
  private FragmentAdditionalAuthNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authPhone, @NonNull ImageView authSocial, @NonNull LinearLayout bottomLayout,
      @NonNull Button buttonContinue, @NonNull ImageButtonNewDesign buttonFacebook,
      @NonNull ImageButtonNewDesign buttonGoogle, @NonNull ImageButtonNewDesign buttonPhone,
      @NonNull ImageButtonNewDesign buttonPhoto, @NonNull ImageView imagePhoto,
      @NonNull CardView layoutAuthentication,
      @NonNull LinearLayout layoutPhotoSocialAuthentication,
      @NonNull LinearLayout selectAuthLayout, @NonNull SwitchCompat switchUserReadyToUseErsd,
      @NonNull TextView textAuthEmail, @NonNull TextView textAuthName, @NonNull TextView textAuthTitle,
      @NonNull TextView textHintInfo, @NonNull TextView textViewInfo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.authPhone = authPhone;
    this.authSocial = authSocial;
    this.bottomLayout = bottomLayout;
    this.buttonContinue = buttonContinue;
    this.buttonFacebook = buttonFacebook;
    this.buttonGoogle = buttonGoogle;
    this.buttonPhone = buttonPhone;
    this.buttonPhoto = buttonPhoto;
    this.imagePhoto = imagePhoto;
    this.layoutAuthentication = layoutAuthentication;
    this.layoutPhotoSocialAuthentication = layoutPhotoSocialAuthentication;
    this.selectAuthLayout = selectAuthLayout;
    this.switchUserReadyToUseErsd = switchUserReadyToUseErsd;
    this.textAuthEmail = textAuthEmail;
    this.textAuthName = textAuthName;
    this.textAuthTitle = textAuthTitle;
    this.textHintInfo = textHintInfo;
    this.textViewInfo = textViewInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without a parent.
   */
  @NonNull
  public static FragmentAdditionalAuthNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches directly; the root is added afterwards when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentAdditionalAuthNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_additional_auth_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nineteen child views in a fixed order and either builds a binding or throws for
   * the first one missing.
   */
  @NonNull
  public static FragmentAdditionalAuthNewDesignBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id still naming that view. If
    // buttonFacebook and everything before it are found but buttonGoogle is missing, id equals
    // R.id.buttonGoogle when the block exits, and nothing after it is looked up.
    missingId: {
      id = R.id.authPhone;
      TextView authPhone = ViewBindings.findChildViewById(rootView, id);
      if (authPhone == null) {
        break missingId;
      }

      id = R.id.authSocial;
      ImageView authSocial = ViewBindings.findChildViewById(rootView, id);
      if (authSocial == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Gets the custom button type by a generic lookup; the result is cast when assigned, so a
      // view of another class under this id fails here, not at the null check.
      id = R.id.buttonFacebook;
      ImageButtonNewDesign buttonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebook == null) {
        break missingId;
      }

      id = R.id.buttonGoogle;
      ImageButtonNewDesign buttonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogle == null) {
        break missingId;
      }

      id = R.id.buttonPhone;
      ImageButtonNewDesign buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.buttonPhoto;
      ImageButtonNewDesign buttonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.imagePhoto;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.layoutAuthentication;
      CardView layoutAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthentication == null) {
        break missingId;
      }

      id = R.id.layoutPhotoSocialAuthentication;
      LinearLayout layoutPhotoSocialAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoSocialAuthentication == null) {
        break missingId;
      }

      id = R.id.selectAuthLayout;
      LinearLayout selectAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAuthLayout == null) {
        break missingId;
      }

      // Still a required view; a missing switch stops binding like any other absent view.
      id = R.id.switchUserReadyToUseErsd;
      SwitchCompat switchUserReadyToUseErsd = ViewBindings.findChildViewById(rootView, id);
      if (switchUserReadyToUseErsd == null) {
        break missingId;
      }

      id = R.id.textAuthEmail;
      TextView textAuthEmail = ViewBindings.findChildViewById(rootView, id);
      if (textAuthEmail == null) {
        break missingId;
      }

      id = R.id.textAuthName;
      TextView textAuthName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthName == null) {
        break missingId;
      }

      id = R.id.textAuthTitle;
      TextView textAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAuthTitle == null) {
        break missingId;
      }

      id = R.id.textHintInfo;
      TextView textHintInfo = ViewBindings.findChildViewById(rootView, id);
      if (textHintInfo == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass; the cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentAdditionalAuthNewDesignBinding((ConstraintLayout) rootView, authPhone,
          authSocial, bottomLayout, buttonContinue, buttonFacebook, buttonGoogle, buttonPhone,
          buttonPhoto, imagePhoto, layoutAuthentication, layoutPhotoSocialAuthentication,
          selectAuthLayout, switchUserReadyToUseErsd, textAuthEmail, textAuthName, textAuthTitle,
          textHintInfo, textViewInfo, toolbar);
    }
    // Reached only by a break; converts the id of the first missing view into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
