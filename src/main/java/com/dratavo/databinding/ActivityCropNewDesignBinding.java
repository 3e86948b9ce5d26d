/*
 * Binds the activity_crop_new_design layout, a RelativeLayout root with a bottom menu, confirm and
 * retake buttons and a CropImageView, to typed final fields. Both inflate overloads finish in
 * bind, which finds the four views under the root in a fixed order and passes them with the root
 * to the private constructor. Any missing view stops the lookups and raises a NullPointerException
 * naming that view's resource, so no binding is returned with a null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.dratavo.R;

public final class ActivityCropNewDesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CropImageView cropper;

  @NonNull
  public final Button retakeButton;

  private ActivityCropNewDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomMenu, @NonNull Button confirmButton,
      @NonNull CropImageView cropper, @NonNull Button retakeButton) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.confirmButton = confirmButton;
    this.cropper = cropper;
    this.retakeButton = retakeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout root itself. When attachToParent is true, a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.activity_crop_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The failing ID is recorded before each lookup. For example, if cropper is absent, id
      // equals R.id.cropper when the block is left.
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cropper;
      CropImageView cropper = ViewBindings.findChildViewById(rootView, id);
      if (cropper == null) {
        break missingId;
      }

      id = R.id.retake_button;
      Button retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException.
      return new ActivityCropNewDesignBinding((RelativeLayout) rootView, bottomMenu, confirmButton,
          cropper, retakeButton);
    }
    // Resolves the numeric ID to its resource name so the exception says which view is missing
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
