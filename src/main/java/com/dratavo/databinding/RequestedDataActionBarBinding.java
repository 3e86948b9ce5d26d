/*
 * Wraps the requested-data action bar layout, whose only bound view is its LinearLayout root;
 * there are no child views to look up. inflate builds the tree, and bind checks the root for null
 * and casts it, so every binding holds a non-null root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class RequestedDataActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RequestedDataActionBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestedDataActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestedDataActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.requested_data_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestedDataActionBarBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is on the root itself. A null root fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new RequestedDataActionBarBinding((LinearLayout) rootView);
  }
}
