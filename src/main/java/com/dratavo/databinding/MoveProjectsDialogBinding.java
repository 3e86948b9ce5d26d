/*
 * Binds the move-projects dialog layout, a LinearLayout root containing an expandable list and a
 * checkable item row with date and name text. inflate builds R.layout.move_projects_dialog,
 * optionally adds it to a parent, and passes the root to bind. bind looks up four ids in a fixed
 * order and stops at the first absent one, throwing a NullPointerException with that id's resource
 * name. Only a full set of views reaches the private constructor.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.CheckableLinearLayout;

public final class MoveProjectsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView listViewDragDrop;

  /**
   * Looked up inside the same root as the list, so the layout itself must contain this row for
   * bind to succeed.
   */
  @NonNull
  public final CheckableLinearLayout moveDialogItem;

  @NonNull
  public final TextView moveDialogItemDate;

  @NonNull
  public final TextView moveDialogItemName;

  private MoveProjectsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView listViewDragDrop, @NonNull CheckableLinearLayout moveDialogItem,
      @NonNull TextView moveDialogItemDate, @NonNull TextView moveDialogItemName) {
    this.rootView = rootView;
    this.listViewDragDrop = listViewDragDrop;
    this.moveDialogItem = moveDialogItem;
    this.moveDialogItemDate = moveDialogItemDate;
    this.moveDialogItemName = moveDialogItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveProjectsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveProjectsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.move_projects_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveProjectsDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a break fires it holds exactly the id that came
    // back null. For example, with the list present but move_dialog_item absent, the message names
    // move_dialog_item.
    missingId: {
      id = R.id.list_view_drag_drop;
      ExpandableListView listViewDragDrop = ViewBindings.findChildViewById(rootView, id);
      if (listViewDragDrop == null) {
        break missingId;
      }

      id = R.id.move_dialog_item;
      CheckableLinearLayout moveDialogItem = ViewBindings.findChildViewById(rootView, id);
      if (moveDialogItem == null) {
        break missingId;
      }

      id = R.id.move_dialog_item_date;
      TextView moveDialogItemDate = ViewBindings.findChildViewById(rootView, id);
      if (moveDialogItemDate == null) {
        break missingId;
      }

      id = R.id.move_dialog_item_name;
      TextView moveDialogItemName = ViewBindings.findChildViewById(rootView, id);
      if (moveDialogItemName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even after all four
      // lookups succeeded.
      return new MoveProjectsDialogBinding((LinearLayout) rootView, listViewDragDrop,
          moveDialogItem, moveDialogItemDate, moveDialogItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
