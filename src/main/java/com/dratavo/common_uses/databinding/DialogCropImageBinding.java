/*
 * Binds a crop dialog layout: a RelativeLayout root with a toolbar, a crop view and a button
 * container holding cancel and use-photo buttons. It uses the same id constants as the crop screen
 * binding but inflates its own dialog layout. bind requires all five children in order and throws
 * a NullPointerException naming the first one missing.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class DialogCropImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button usePhoto;

  private DialogCropImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button cancel, @NonNull CropImageView cropView,
      @NonNull Toolbar toolbar, @NonNull Button usePhoto) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.cancel = cancel;
    this.cropView = cropView;
    this.toolbar = toolbar;
    this.usePhoto = usePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCropImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order is btnContainer, cancel, cropView, toolbar, usePhoto. Example: if only usePhoto is
    // missing, the first four lookups succeed, id ends on the use_photo id, and the message names
    // it.
    missingId: {
      id = CommonUsesViewIds.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = CommonUsesViewIds.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = CommonUsesViewIds.crop_view;
      // If the view with this id is some other type, the assignment throws a ClassCastException
      // rather than reporting a missing view.
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = CommonUsesViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = CommonUsesViewIds.use_photo;
      Button usePhoto = ViewBindings.findChildViewById(rootView, id);
      if (usePhoto == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a RelativeLayout.
      return new DialogCropImageBinding((RelativeLayout) rootView, btnContainer, cancel, cropView,
          toolbar, usePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, a non-null parent only supplies layout parameters; the root is
    // returned unattached for the caller to place.
    View root = inflater.inflate(CommonUsesLayoutIds.dialog_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
