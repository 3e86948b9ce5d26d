/*
 * Binds the share_recipients_hint layout, which exposes no named children, so a binding only wraps
 * its LinearLayout root. Both inflate overloads inflate the layout unattached, optionally add it
 * to parent, and then call bind.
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

public final class ShareRecipientsHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShareRecipientsHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRecipientsHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareRecipientsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root passed to bind.
    View root = inflater.inflate(R.layout.share_recipients_hint, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRecipientsHintBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this is the guard against a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ShareRecipientsHintBinding((LinearLayout) rootView);
  }
}
