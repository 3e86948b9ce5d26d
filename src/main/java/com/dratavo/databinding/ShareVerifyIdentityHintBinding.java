/*
 * Wraps the share_verify_identity_hint layout, a single TextView root with no named children, so
 * text is set through getRoot. inflate inflates against an optional parent and defers to bind for
 * the null check and cast.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class ShareVerifyIdentityHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ShareVerifyIdentityHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareVerifyIdentityHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareVerifyIdentityHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_verify_identity_hint, parent, false);
    // The inflater was told not to attach, so this addView is the only attach step. It needs
    // parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareVerifyIdentityHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShareVerifyIdentityHintBinding((TextView) rootView);
  }
}
