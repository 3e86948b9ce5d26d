/*
 * Binds the folders_fragment_button_header_textview layout, whose whole tree is a single TextView,
 * so the binding holds only its root. inflate builds that view and calls bind, which checks it for
 * null and casts it.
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

public final class FoldersFragmentButtonHeaderTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FoldersFragmentButtonHeaderTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldersFragmentButtonHeaderTextviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldersFragmentButtonHeaderTextviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folders_fragment_button_header_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldersFragmentButtonHeaderTextviewBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only check is on rootView itself; a null throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new FoldersFragmentButtonHeaderTextviewBinding((TextView) rootView);
  }
}
