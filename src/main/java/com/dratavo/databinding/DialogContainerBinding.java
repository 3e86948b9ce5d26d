/*
 * Wraps the dialog container layout, whose FrameLayout root is also the one view callers reach by
 * name. Both inflate overloads inflate the layout and call bind, which looks up no children. bind
 * casts the root and stores the same object as both the private root and dialogContainer.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class DialogContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogContainer;

  private DialogContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogContainer) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContainerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast runs; a
    // non-null root that is not a FrameLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dialogContainer and getRoot() return the same object, so layout changes through either field
    // act on one view.
    FrameLayout dialogContainer = (FrameLayout) rootView;

    return new DialogContainerBinding((FrameLayout) rootView, dialogContainer);
  }
}
