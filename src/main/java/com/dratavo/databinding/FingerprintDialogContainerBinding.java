/*
 * Binds the fingerprint_dialog_container layout, rooted at a LinearLayout, to six child views:
 * three TextViews, a RelativeLayout, an ImageView and a plain View. Callers use an inflate
 * overload or pass an already inflated tree to bind. bind requires every child and throws a
 * NullPointerException naming the first one missing. Otherwise it casts the root and returns the
 * filled binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FingerprintDialogContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RelativeLayout fingerprintContainer;

  @NonNull
  public final TextView fingerprintDescription;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView fingerprintStatusTextview;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries the okButtonDivider ID.
   */
  @NonNull
  public final View okButtonDivider;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FingerprintDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull RelativeLayout fingerprintContainer,
      @NonNull TextView fingerprintDescription, @NonNull ImageView fingerprintIcon,
      @NonNull TextView fingerprintStatusTextview, @NonNull View okButtonDivider) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fingerprintContainer = fingerprintContainer;
    this.fingerprintDescription = fingerprintDescription;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintStatusTextview = fingerprintStatusTextview;
    this.okButtonDivider = okButtonDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached, so root layout attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root for bind; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fingerprint_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContainerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // The checks run cancel_button, fingerprint_container, fingerprint_description,
    // fingerprint_icon, fingerprint_status_textview, okButtonDivider. If the icon and the status
    // view are both missing, id is left at fingerprint_icon and only that one is reported.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fingerprint_container;
      RelativeLayout fingerprintContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintContainer == null) {
        break missingId;
      }

      id = R.id.fingerprint_description;
      TextView fingerprintDescription = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDescription == null) {
        break missingId;
      }

      id = R.id.fingerprint_icon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status_textview;
      TextView fingerprintStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatusTextview == null) {
        break missingId;
      }

      id = R.id.okButtonDivider;
      View okButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (okButtonDivider == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException here.
      return new FingerprintDialogContainerBinding((LinearLayout) rootView, cancelButton,
          fingerprintContainer, fingerprintDescription, fingerprintIcon, fingerprintStatusTextview,
          okButtonDivider);
    }
    // getResourceName gives the package:type/entry name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
