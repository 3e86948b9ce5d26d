/*
 * Wraps a folder-row layout whose root is a FolderItemView and which exposes no child views, so
 * binding only checks and casts the root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;
import com.dratavo.mydocs.view.FolderItemView;

public final class FoldersListItemChildBinding implements ViewBinding {
  @NonNull
  private final FolderItemView rootView;

  private FoldersListItemChildBinding(@NonNull FolderItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FolderItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldersListItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldersListItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached with parent's layout parameters. It is added only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.folders_list_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldersListItemChildBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new FoldersListItemChildBinding((FolderItemView) rootView);
  }
}
