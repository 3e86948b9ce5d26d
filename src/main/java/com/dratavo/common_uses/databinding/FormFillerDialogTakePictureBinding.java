/*
 * Exposes a close view and two option text views under a RelativeLayout root as typed final
 * fields. inflate creates the tree from CommonUsesLayoutIds.formFillerDialogTakePicture and passes
 * it to bind. bind resolves the three children by CommonUsesViewIds and builds the binding only
 * when all exist.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class FormFillerDialogTakePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatTextView, while fromCamera and fromGallery need only be TextView; the
   * cast in bind enforces these types.
   */
  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final TextView fromCamera;

  @NonNull
  public final TextView fromGallery;

  private FormFillerDialogTakePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView close, @NonNull TextView fromCamera,
      @NonNull TextView fromGallery) {
    this.rootView = rootView;
    this.close = close;
    this.fromCamera = fromCamera;
    this.fromGallery = fromGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFillerDialogTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps the layout parameters the inflater gives a
    // parentless view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFillerDialogTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root. Attaching happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(CommonUsesLayoutIds.formFillerDialogTakePicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFillerDialogTakePictureBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order close, fromCamera, fromGallery, with id updated before each. A break
    // therefore reports the first absent one; for example, a missing close hides whether the other
    // two exist.
    missingId: {
      id = CommonUsesViewIds.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = CommonUsesViewIds.fromCamera;
      TextView fromCamera = ViewBindings.findChildViewById(rootView, id);
      if (fromCamera == null) {
        break missingId;
      }

      id = CommonUsesViewIds.fromGallery;
      TextView fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a RelativeLayout or the
      // cast throws.
      return new FormFillerDialogTakePictureBinding((RelativeLayout) rootView, close, fromCamera,
          fromGallery);
    }
    // Resource name of the id that failed, used to name the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
