/*
 * Binds a merge-dialog form row whose root is a CheckableLinearLayout holding date and name
 * TextViews and up and down arrow ImageViews. bind exposes the root twice, as rootView and as
 * formsListItem, then looks up the four children by id and throws on the first one missing. Both
 * inflate overloads build the row unattached, add it to parent only on request, and end in bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.CheckableLinearLayout;

public final class FormsListItemMergeBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  /**
   * The same object as the root: bind takes it from the cast root instead of from a child lookup.
   */
  @NonNull
  public final CheckableLinearLayout formsListItem;

  @NonNull
  public final TextView formsListItemDate;

  @NonNull
  public final TextView formsListItemName;

  @NonNull
  public final ImageView mergeDialogListItemDownArrow;

  @NonNull
  public final ImageView mergeDialogListItemUpArrow;

  private FormsListItemMergeBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull CheckableLinearLayout formsListItem, @NonNull TextView formsListItemDate,
      @NonNull TextView formsListItemName, @NonNull ImageView mergeDialogListItemDownArrow,
      @NonNull ImageView mergeDialogListItemUpArrow) {
    this.rootView = rootView;
    this.formsListItem = formsListItem;
    this.formsListItemDate = formsListItemDate;
    this.formsListItemName = formsListItemName;
    this.mergeDialogListItemDownArrow = mergeDialogListItemDownArrow;
    this.mergeDialogListItemUpArrow = mergeDialogListItemUpArrow;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsListItemMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsListItemMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forms_list_item_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsListItemMergeBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // even when children are also missing. The child lookups below search only beneath the root,
    // so the root is taken directly.
    CheckableLinearLayout formsListItem = (CheckableLinearLayout) rootView;

    int id;
    // Date, name, down arrow and up arrow are checked in that order. If only the up arrow is
    // absent, id ends as merge_dialog_list_item_up_arrow and the message names it.
    missingId: {
      id = R.id.forms_list_item_date;
      TextView formsListItemDate = ViewBindings.findChildViewById(rootView, id);
      if (formsListItemDate == null) {
        break missingId;
      }

      id = R.id.forms_list_item_name;
      TextView formsListItemName = ViewBindings.findChildViewById(rootView, id);
      if (formsListItemName == null) {
        break missingId;
      }

      id = R.id.merge_dialog_list_item_down_arrow;
      ImageView mergeDialogListItemDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (mergeDialogListItemDownArrow == null) {
        break missingId;
      }

      id = R.id.merge_dialog_list_item_up_arrow;
      ImageView mergeDialogListItemUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (mergeDialogListItemUpArrow == null) {
        break missingId;
      }

      // This cast repeats the one made at the start of bind and cannot fail once that one has
      // passed.
      return new FormsListItemMergeBinding((CheckableLinearLayout) rootView, formsListItem,
          formsListItemDate, formsListItemName, mergeDialogListItemDownArrow,
          mergeDialogListItemUpArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
