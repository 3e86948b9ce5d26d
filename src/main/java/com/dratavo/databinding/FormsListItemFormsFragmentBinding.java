/*
 * Binds a forms list row: a FrameLayout root with a back LinearLayout, a front
 * CheckableLinearLayout, four ImageButtons for copy, delete, edit and overflow, four TextViews and
 * a status ImageView. Inflation creates the row unattached and adds it to parent only on request.
 * Whether inflated here or passed in by the caller, the row goes through bind, which resolves all
 * eleven children by id and throws on the first absent one. Callers can therefore use every field
 * without null checks, and getRoot returns the FrameLayout itself.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.CheckableLinearLayout;

public final class FormsListItemFormsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so its absence is reported ahead of any other missing view.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageButton formsFragmentActionMenuCopy;

  @NonNull
  public final ImageButton formsFragmentActionMenuDelete;

  @NonNull
  public final ImageButton formsFragmentActionMenuEdit;

  @NonNull
  public final ImageButton formsFragmentActionMenuOverflow;

  @NonNull
  public final TextView formsListItemDate;

  @NonNull
  public final TextView formsListItemFromTo;

  @NonNull
  public final TextView formsListItemMessage;

  @NonNull
  public final TextView formsListItemName;

  @NonNull
  public final ImageView formsListItemStatusAccess;

  /**
   * Typed as CheckableLinearLayout and checked last. A view with this id but of another class
   * fails with ClassCastException when the lookup result is assigned in bind.
   */
  @NonNull
  public final CheckableLinearLayout front;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private FormsListItemFormsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout back, @NonNull ImageButton formsFragmentActionMenuCopy,
      @NonNull ImageButton formsFragmentActionMenuDelete,
      @NonNull ImageButton formsFragmentActionMenuEdit,
      @NonNull ImageButton formsFragmentActionMenuOverflow, @NonNull TextView formsListItemDate,
      @NonNull TextView formsListItemFromTo, @NonNull TextView formsListItemMessage,
      @NonNull TextView formsListItemName, @NonNull ImageView formsListItemStatusAccess,
      @NonNull CheckableLinearLayout front) {
    this.rootView = rootView;
    this.back = back;
    this.formsFragmentActionMenuCopy = formsFragmentActionMenuCopy;
    this.formsFragmentActionMenuDelete = formsFragmentActionMenuDelete;
    this.formsFragmentActionMenuEdit = formsFragmentActionMenuEdit;
    this.formsFragmentActionMenuOverflow = formsFragmentActionMenuOverflow;
    this.formsListItemDate = formsListItemDate;
    this.formsListItemFromTo = formsListItemFromTo;
    this.formsListItemMessage = formsListItemMessage;
    this.formsListItemName = formsListItemName;
    this.formsListItemStatusAccess = formsListItemStatusAccess;
    this.front = front;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsListItemFormsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsListItemFormsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies parent's layout parameters without attaching. The
    // later addView runs only for a true flag, and then parent must be non-null.
    View root = inflater.inflate(R.layout.forms_list_item_forms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsListItemFormsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block holds all eleven lookups, and any null result breaks out with id still
    // naming that view. For example, with date and message both missing, date is reported because
    // it is checked first.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.forms_fragment_action_menu_copy;
      ImageButton formsFragmentActionMenuCopy = ViewBindings.findChildViewById(rootView, id);
      if (formsFragmentActionMenuCopy == null) {
        break missingId;
      }

      id = R.id.forms_fragment_action_menu_delete;
      ImageButton formsFragmentActionMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (formsFragmentActionMenuDelete == null) {
        break missingId;
      }

      id = R.id.forms_fragment_action_menu_edit;
      ImageButton formsFragmentActionMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (formsFragmentActionMenuEdit == null) {
        break missingId;
      }

      id = R.id.forms_fragment_action_menu_overflow;
      ImageButton formsFragmentActionMenuOverflow = ViewBindings.findChildViewById(rootView, id);
      if (formsFragmentActionMenuOverflow == null) {
        break missingId;
      }

      id = R.id.forms_list_item_date;
      TextView formsListItemDate = ViewBindings.findChildViewById(rootView, id);
      if (formsListItemDate == null) {
        break missingId;
      }

      id = R.id.forms_list_item_from_to;
      TextView formsListItemFromTo = ViewBindings.findChildViewById(rootView, id);
      if (formsListItemFromTo == null) {
        break missingId;
      }

      id = R.id.forms_list_item_message;
      TextView formsListItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (formsListItemMessage == null) {
        break missingId;
      }

      id = R.id.forms_list_item_name;
      TextView formsListItemName = ViewBindings.findChildViewById(rootView, id);
      if (formsListItemName == null) {
        break missingId;
      }

      id = R.id.forms_list_item_status_access;
      ImageView formsListItemStatusAccess = ViewBindings.findChildViewById(rootView, id);
      if (formsListItemStatusAccess == null) {
        break missingId;
      }

      id = R.id.front;
      CheckableLinearLayout front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every lookup succeeds. Another root type with
      // all children present fails here with ClassCastException.
      return new FormsListItemFormsFragmentBinding((FrameLayout) rootView, back,
          formsFragmentActionMenuCopy, formsFragmentActionMenuDelete,
          formsFragmentActionMenuEdit, formsFragmentActionMenuOverflow, formsListItemDate,
          formsListItemFromTo, formsListItemMessage, formsListItemName, formsListItemStatusAccess,
          front);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
