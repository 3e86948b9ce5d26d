/*
 * Binds the s2s_status_auth_layout layout, a LinearLayout holding text fields, three image views
 * and phone and social containers. inflate builds the tree, and bind resolves all nine children as
 * required, each in turn, so the returned binding never holds a null field. The first missing id
 * ends the search and is reported by name in a NullPointerException.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sStatusAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authEmail;

  @NonNull
  public final TextView authName;

  @NonNull
  public final TextView authPhone;

  @NonNull
  public final ImageView authPicture;

  @NonNull
  public final ImageView authPicturePhone;

  @NonNull
  public final ImageView authPictureType;

  @NonNull
  public final TextView authTitle;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final LinearLayout socialContainer;

  /**
   * Private, and bind is the only caller, after every lookup has returned a view.
   */
  private S2sStatusAuthLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView authEmail,
      @NonNull TextView authName, @NonNull TextView authPhone, @NonNull ImageView authPicture,
      @NonNull ImageView authPicturePhone, @NonNull ImageView authPictureType,
      @NonNull TextView authTitle, @NonNull LinearLayout phoneContainer,
      @NonNull LinearLayout socialContainer) {
    this.rootView = rootView;
    this.authEmail = authEmail;
    this.authName = authName;
    this.authPhone = authPhone;
    this.authPicture = authPicture;
    this.authPicturePhone = authPicturePhone;
    this.authPictureType = authPictureType;
    this.authTitle = authTitle;
    this.phoneContainer = phoneContainer;
    this.socialContainer = socialContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sStatusAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sStatusAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the inflated root as the return value while still using the
    // parent's layout parameters. Attaching then happens through parent.addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.s2s_status_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sStatusAuthLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing rather
    // than the last one found.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. With auth_email and auth_phone both
      // missing, only auth_email appears in the exception because the block exits at its check.
      id = R.id.auth_email;
      TextView authEmail = ViewBindings.findChildViewById(rootView, id);
      if (authEmail == null) {
        break missingId;
      }

      id = R.id.auth_name;
      TextView authName = ViewBindings.findChildViewById(rootView, id);
      if (authName == null) {
        break missingId;
      }

      id = R.id.auth_phone;
      TextView authPhone = ViewBindings.findChildViewById(rootView, id);
      if (authPhone == null) {
        break missingId;
      }

      id = R.id.auth_picture;
      ImageView authPicture = ViewBindings.findChildViewById(rootView, id);
      if (authPicture == null) {
        break missingId;
      }

      id = R.id.auth_picture_phone;
      ImageView authPicturePhone = ViewBindings.findChildViewById(rootView, id);
      if (authPicturePhone == null) {
        break missingId;
      }

      id = R.id.auth_picture_type;
      ImageView authPictureType = ViewBindings.findChildViewById(rootView, id);
      if (authPictureType == null) {
        break missingId;
      }

      id = R.id.auth_title;
      TextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      id = R.id.phone_container;
      // The two containers are required like the text and image views, so a layout without
      // phone_container makes bind throw even when all other views exist.
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.social_container;
      LinearLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialContainer == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root, matching getRoot(); any other root type throws
      // ClassCastException.
      return new S2sStatusAuthLayoutBinding((LinearLayout) rootView, authEmail, authName,
          authPhone, authPicture, authPicturePhone, authPictureType, authTitle, phoneContainer,
          socialContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
