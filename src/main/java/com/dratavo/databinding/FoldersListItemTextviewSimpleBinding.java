/*
 * Binds a layout whose root is itself the single TextView, exposing it both as the root and as
 * foldersListItemName. The view is inflated unattached and added to parent only on request, then
 * bind casts the root.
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

public final class FoldersListItemTextviewSimpleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView foldersListItemName;

  private FoldersListItemTextviewSimpleBinding(@NonNull TextView rootView,
      @NonNull TextView foldersListItemName) {
    this.rootView = rootView;
    this.foldersListItemName = foldersListItemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldersListItemTextviewSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldersListItemTextviewSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folders_list_item_textview_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldersListItemTextviewSimpleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the name field and the root are the same TextView object, so text
    // set through one shows through the other. A root of another type fails here with
    // ClassCastException.
    TextView foldersListItemName = (TextView) rootView;

    return new FoldersListItemTextviewSimpleBinding((TextView) rootView, foldersListItemName);
  }
}
