/*
 * Wraps one inflated folder-row layout whose root is a FolderItemView and gives access to its
 * group-indicator ImageView. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing root to bind. Both paths end in bind, which looks the indicator up
 * by id and throws at once when it is absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.FolderItemView;

public final class FoldersListItemBinding implements ViewBinding {
  @NonNull
  private final FolderItemView rootView;

  @NonNull
  public final ImageView foldersExpandableListItemGroupIndicator;

  private FoldersListItemBinding(@NonNull FolderItemView rootView,
      @NonNull ImageView foldersExpandableListItemGroupIndicator) {
    this.rootView = rootView;
    this.foldersExpandableListItemGroupIndicator = foldersExpandableListItemGroupIndicator;
  }

  @Override
  @NonNull
  public FolderItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, so attaching depends only on the caller's flag. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.folders_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldersListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, so the exception below
    // names that view.
    missingId: {
      id = R.id.folders_expandable_list_item_group_indicator;
      ImageView foldersExpandableListItemGroupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (foldersExpandableListItemGroupIndicator == null) {
        break missingId;
      }

      return new FoldersListItemBinding((FolderItemView) rootView,
          foldersExpandableListItemGroupIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
