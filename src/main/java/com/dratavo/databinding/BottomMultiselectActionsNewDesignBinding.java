/*
 * Binds the bottom_multiselect_actions_new_design layout, a LinearLayoutCompat root holding nine
 * TextView action entries, to public final fields. inflate turns the layout into views and hands
 * them to bind. bind looks up each of the nine ids under the root and returns a binding only when
 * all are found. A missing id stops the search at that view and raises a NullPointerException with
 * its resource name, so the views after it are never looked up.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomMultiselectActionsNewDesignBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. It is typed as LinearLayoutCompat, so getRoot returns
   * that type instead of a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView actionClear;

  @NonNull
  public final TextView actionCopy;

  @NonNull
  public final TextView actionDelete;

  @NonNull
  public final TextView actionDownload;

  @NonNull
  public final TextView actionMoveTo;

  @NonNull
  public final TextView actionMoveToMyDocs;

  @NonNull
  public final TextView actionRename;

  @NonNull
  public final TextView actionRestore;

  /**
   * This is looked up by more_actions, the last id checked in bind, so it can only be reported as
   * missing when all eight action_ views exist.
   */
  @NonNull
  public final TextView moreActions;

  private BottomMultiselectActionsNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView actionClear, @NonNull TextView actionCopy, @NonNull TextView actionDelete,
      @NonNull TextView actionDownload, @NonNull TextView actionMoveTo,
      @NonNull TextView actionMoveToMyDocs, @NonNull TextView actionRename,
      @NonNull TextView actionRestore, @NonNull TextView moreActions) {
    this.rootView = rootView;
    this.actionClear = actionClear;
    this.actionCopy = actionCopy;
    this.actionDelete = actionDelete;
    this.actionDownload = actionDownload;
    this.actionMoveTo = actionMoveTo;
    this.actionMoveToMyDocs = actionMoveToMyDocs;
    this.actionRename = actionRename;
    this.actionRestore = actionRestore;
    this.moreActions = moreActions;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMultiselectActionsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so layout params declared on the root are not resolved against
    // any parent and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMultiselectActionsNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches and always returns the layout
    // root itself, which is what bind expects. Attaching is left to addView. If attachToParent is
    // true but parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_multiselect_actions_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMultiselectActionsNewDesignBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read after the labeled block, so a break carries the
    // id of the view that was not found. getResourceName turns that int into a readable name in
    // package:type/entry form, for example one ending in id/action_copy.
    int id;
    missingId: {
      id = R.id.action_clear;
      TextView actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.action_copy;
      TextView actionCopy = ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.action_delete;
      TextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_download;
      TextView actionDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.action_move_to;
      TextView actionMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (actionMoveTo == null) {
        break missingId;
      }

      id = R.id.action_move_to_my_docs;
      TextView actionMoveToMyDocs = ViewBindings.findChildViewById(rootView, id);
      if (actionMoveToMyDocs == null) {
        break missingId;
      }

      id = R.id.action_rename;
      TextView actionRename = ViewBindings.findChildViewById(rootView, id);
      if (actionRename == null) {
        break missingId;
      }

      id = R.id.action_restore;
      TextView actionRestore = ViewBindings.findChildViewById(rootView, id);
      if (actionRestore == null) {
        break missingId;
      }

      id = R.id.more_actions;
      TextView moreActions = ViewBindings.findChildViewById(rootView, id);
      if (moreActions == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the bound view is not a
      // LinearLayoutCompat, for example when bind is handed a view from another layout.
      return new BottomMultiselectActionsNewDesignBinding((LinearLayoutCompat) rootView, actionClear,
          actionCopy, actionDelete, actionDownload, actionMoveTo, actionMoveToMyDocs, actionRename,
          actionRestore, moreActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
