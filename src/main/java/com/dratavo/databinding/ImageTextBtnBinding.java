/*
 * Binds the image_text_btn layout, whose FrameLayout root contains a nested FrameLayout btn_frame
 * and a TextView btn_text. inflate builds and optionally attaches the views, then calls bind,
 * which finds both children and either builds the binding or throws.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ImageTextBtnBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Found by its own ID under the root; getRoot returns the root itself, not this view.
   */
  public final FrameLayout btnFrame;

  public final TextView btnText;

  private ImageTextBtnBinding(FrameLayout rootView, FrameLayout btnFrame,
      TextView btnText) {
    this.rootView = rootView;
    this.btnFrame = btnFrame;
    this.btnText = btnText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageTextBtnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageTextBtnBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBtnBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_frame;
      FrameLayout btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new ImageTextBtnBinding((FrameLayout) rootView, btnFrame, btnText);
    }
    // btn_frame is tried before btn_text, so if both are missing the message names btn_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
