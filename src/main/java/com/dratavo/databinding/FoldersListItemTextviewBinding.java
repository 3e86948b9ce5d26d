/*
 * Binds the count and name TextViews of a folder-row layout that is inflated straight into a
 * parent the caller supplies. No inflate overload works without a parent: the layout is added to
 * parent, and parent itself becomes the binding's root. getRoot therefore returns the container
 * rather than a view from this layout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FoldersListItemTextviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView foldersListItemCount;

  @NonNull
  public final TextView foldersListItemName;

  private FoldersListItemTextviewBinding(@NonNull View rootView,
      @NonNull TextView foldersListItemCount, @NonNull TextView foldersListItemName) {
    this.rootView = rootView;
    this.foldersListItemCount = foldersListItemCount;
    this.foldersListItemName = foldersListItemName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldersListItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why the lookup
    // below runs on parent.
    inflater.inflate(R.layout.folders_list_item_textview, parent);
    return bind(parent);
  }

  @NonNull
  public static FoldersListItemTextviewBinding bind(@NonNull View rootView) {
    int id;
    // Count is checked before name. If both are missing, id still holds the count id when the
    // block is left, so only that view is named in the exception.
    missingId: {
      id = R.id.folders_list_item_count;
      TextView foldersListItemCount = ViewBindings.findChildViewById(rootView, id);
      if (foldersListItemCount == null) {
        break missingId;
      }

      id = R.id.folders_list_item_name;
      TextView foldersListItemName = ViewBindings.findChildViewById(rootView, id);
      if (foldersListItemName == null) {
        break missingId;
      }

      return new FoldersListItemTextviewBinding(rootView, foldersListItemCount, foldersListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
