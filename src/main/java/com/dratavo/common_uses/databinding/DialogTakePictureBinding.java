/*
 * Binds three text views (close, fromCamera and fromGallery) under a LinearLayout root so callers
 * reach them as typed fields. inflate builds the tree from CommonUsesLayoutIds.dialogTakePicture
 * and hands its root to bind. bind finds each child in turn and throws a NullPointerException
 * naming the first one missing.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class DialogTakePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView fromCamera;

  @NonNull
  public final AppCompatTextView fromGallery;

  private DialogTakePictureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView close, @NonNull AppCompatTextView fromCamera,
      @NonNull AppCompatTextView fromGallery) {
    this.rootView = rootView;
    this.close = close;
    this.fromCamera = fromCamera;
    this.fromGallery = fromGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent. The manual addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(CommonUsesLayoutIds.dialogTakePicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakePictureBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break leaves it on the first missing child. If close
    // and fromCamera exist but fromGallery does not, id is CommonUsesViewIds.fromGallery.
    missingId: {
      id = CommonUsesViewIds.close;
      // Searches the views beneath rootView, excluding rootView itself; yields null when none has
      // the id.
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = CommonUsesViewIds.fromCamera;
      AppCompatTextView fromCamera = ViewBindings.findChildViewById(rootView, id);
      if (fromCamera == null) {
        break missingId;
      }

      id = CommonUsesViewIds.fromGallery;
      AppCompatTextView fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with another root class fails here with
      // ClassCastException even after all three children were found.
      return new DialogTakePictureBinding((LinearLayout) rootView, close, fromCamera, fromGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
