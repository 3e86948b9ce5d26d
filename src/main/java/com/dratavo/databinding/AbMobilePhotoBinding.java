/*
 * Binds the ab_mobile_photo layout: inflate builds the view tree and hands it to bind, which looks
 * up the back container and the photo button by id and wraps them, together with the
 * RelativeLayout root, in one holder whose fields never change.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AbMobilePhotoBinding implements ViewBinding {
  @Nullable
  private final RelativeLayout rootView;

  @Nullable
  public final LinearLayout back;

  @Nullable
  public final ImageButton editorSignatureButtonMakePhoto;

  private AbMobilePhotoBinding(@Nullable RelativeLayout rootView, @Nullable LinearLayout back,
      @Nullable ImageButton editorSignatureButtonMakePhoto) {
    this.rootView = rootView;
    this.back = back;
    this.editorSignatureButtonMakePhoto = editorSignatureButtonMakePhoto;
  }

  @Override
  @Nullable
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbMobilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbMobilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // and the addView below attaches it instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ab_mobile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbMobilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of the labeled block leaves id naming the
    // first missing view, which the error message reports; a view of the wrong type fails with
    // ClassCastException instead.
    missingId: {
      id = R.id.back;
      LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.editor_signature_button_make_photo;
      ImageButton editorSignatureButtonMakePhoto = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (editorSignatureButtonMakePhoto == null) {
        break missingId;
      }

      return new AbMobilePhotoBinding((RelativeLayout) rootView, back, editorSignatureButtonMakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
