/*
 * Binds a layout from R.layout.send that has a single required child, a FrameLayout under the id
 * send_frame_layout. inflate builds the view, attaches it to the parent only when asked, and
 * passes it to bind. bind returns a binding for a LinearLayout root, or throws if the frame is
 * missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sendFrameLayout;

  private SendBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout sendFrameLayout) {
    this.rootView = rootView;
    this.sendFrameLayout = sendFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps root as the inflated view, and the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.send, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.send_frame_layout;
      FrameLayout sendFrameLayout = ViewBindings.findChildViewById(rootView, id);
      // When the frame is missing, this break jumps to the throw below with id still set to
      // send_frame_layout.
      if (sendFrameLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SendBinding((LinearLayout) rootView, sendFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
