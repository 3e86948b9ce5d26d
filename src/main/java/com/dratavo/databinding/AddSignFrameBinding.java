/*
 * Binds the sign-frame layout, whose FrameLayout root is exposed both as the root and as
 * editorSignaturePainter, plus one child hint layout. bind needs only one lookup, so it checks it
 * directly instead of using a labeled block.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddSignFrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the root by cast rather than found by id.
   */
  public final FrameLayout editorSignaturePainter;

  public final LinearLayout signHintId;

  private AddSignFrameBinding(FrameLayout rootView,
      FrameLayout editorSignaturePainter, LinearLayout signHintId) {
    this.rootView = rootView;
    this.editorSignaturePainter = editorSignaturePainter;
    this.signHintId = signHintId;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AddSignFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  public static AddSignFrameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_sign_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddSignFrameBinding bind(View rootView) {
    FrameLayout editorSignaturePainter = (FrameLayout) rootView;

    // If sign_hint_id is not under the root, the exception is thrown at once and no binding is
    // built.
    int id = R.id.sign_hint_id;
    LinearLayout signHintId = ViewBindings.findChildViewById(rootView, id);
    if (signHintId == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AddSignFrameBinding((FrameLayout) rootView, editorSignaturePainter, signHintId);
  }
}
