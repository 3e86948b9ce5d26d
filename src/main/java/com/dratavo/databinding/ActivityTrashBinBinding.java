/*
 * Binds the activity_trash_bin layout, whose RelativeLayout root contains a FrameLayout container
 * and an included header bar. bind looks up both and wraps the header in its own HeaderBarBinding.
 * Header views are therefore reached through the header field rather than directly on this
 * binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityTrashBinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding, not a view; its root is the view found under the header id.
   */
  @NonNull
  public final HeaderBarBinding header;

  private ActivityTrashBinBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull HeaderBarBinding header) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent only controls the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_trash_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashBinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is the root of an included layout handed to
      // HeaderBarBinding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Views inside the header are resolved by HeaderBarBinding.bind, not by this method.
      HeaderBarBinding binding_header = HeaderBarBinding.bind(header);

      return new ActivityTrashBinBinding((RelativeLayout) rootView, fragmentContainer,
          binding_header);
    }
    // Only the two ids checked in this method can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
