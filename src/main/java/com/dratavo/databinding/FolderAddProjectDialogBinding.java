/*
 * Binds the folder_add_project_dialog layout, rooted at a LinearLayout, to its one named child, a
 * TextView. inflate builds the tree and calls bind. bind looks up that child and throws a
 * NullPointerException naming its ID if it is absent; otherwise it casts the root and returns the
 * binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FolderAddProjectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView folderSeparator;

  private FolderAddProjectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView folderSeparator) {
    this.rootView = rootView;
    this.folderSeparator = folderSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderAddProjectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderAddProjectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root since attachToRoot is false; an attachToParent of true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.folder_add_project_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderAddProjectDialogBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled break is needed; the throw names the ID directly.
    TextView folderSeparator = (TextView) ViewBindings.findChildViewById(rootView, R.id.folder_separator);
    if (folderSeparator == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.folder_separator)));
    }

    // rootView must be a LinearLayout or the cast throws ClassCastException.
    return new FolderAddProjectDialogBinding((LinearLayout) rootView, folderSeparator);
  }
}
