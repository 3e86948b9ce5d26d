/*
 * Wraps the textentry layout, whose root is itself an EditText, so the binding holds only that
 * root and exposes it through getRoot. inflate builds the tree and forwards it to bind, which
 * rejects null and casts the root. A root that is not an EditText throws ClassCastException.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class TextentryBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private TextentryBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static TextentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextentryBinding bind(@NonNull View rootView) {
    // Fails fast with a named message, since no child lookup would catch a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextentryBinding((EditText) rootView);
  }
}
