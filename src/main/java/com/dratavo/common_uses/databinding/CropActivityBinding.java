/*
 * Binds the image-crop screen: a RelativeLayout root with a toolbar, a title, a close icon, a crop
 * view, a divider and a button container with cancel and use-photo buttons. inflate produces the
 * root, and bind looks up all eight children in a fixed order. bind builds the binding only when
 * every lookup succeeds; otherwise it throws an exception naming the first view that is absent.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class CropActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The generic lookup returns whatever view carries the id. If that view is not a CropImageView,
   * the assignment throws a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button usePhoto;

  private CropActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button cancel, @NonNull ImageView closeIcon,
      @NonNull CropImageView cropView, @NonNull View divider, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull Button usePhoto) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.cancel = cancel;
    this.closeIcon = closeIcon;
    this.cropView = cropView;
    this.divider = divider;
    this.title = title;
    this.toolbar = toolbar;
    this.usePhoto = usePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Eight lookups run in field order, from btnContainer to usePhoto. Example: if the first three
    // are found but crop_view is missing, id holds the crop_view id. The error names it, and
    // divider, title, toolbar and usePhoto are never looked up.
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

      id = CommonUsesViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = CommonUsesViewIds.crop_view;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // The divider and title id constants also appear in other bindings in this package. The
      // search stays under this root, so those other layouts do not affect it.
      id = CommonUsesViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = CommonUsesViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The cast requires the screen root to be a RelativeLayout; a different root type fails with
      // a ClassCastException.
      return new CropActivityBinding((RelativeLayout) rootView, btnContainer, cancel, closeIcon,
          cropView, divider, title, toolbar, usePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root, so bind searches the crop layout itself
    // even when a parent is supplied.
    View root = inflater.inflate(CommonUsesLayoutIds.crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
