/*
 * Binds the add-pages dialog layout: a title, a page spinner, and a buttons container with add and
 * cancel labels and a divider. inflate creates the layout from R.layout.add_pages_dialog and
 * passes its root to bind. bind finds all six children by id in a fixed order and throws if any is
 * absent. Callers then read views through the public final fields and get the LinearLayout root
 * from getRoot.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddPagesDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView add;

  public final LinearLayout buttonsContainer;

  public final TextView cancel;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  public final View notNowButtonDivider;

  public final AppCompatSpinner pagesSpinner;

  public final TextView title;

  private AddPagesDialogBinding(LinearLayout rootView, TextView add,
      LinearLayout buttonsContainer, TextView cancel,
      View notNowButtonDivider, AppCompatSpinner pagesSpinner,
      TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.buttonsContainer = buttonsContainer;
    this.cancel = cancel;
    this.notNowButtonDivider = notNowButtonDivider;
    this.pagesSpinner = pagesSpinner;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddPagesDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; attachToParent only decides whether the root is added to
   * parent afterwards, so parent must be non-null when it is true.
   */
  public static AddPagesDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_pages_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddPagesDialogBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order add, buttonsContainer, cancel, notNowButtonDivider, pages_spinner,
    // title and stop at the first null; if cancel and title are both absent, the exception names
    // only cancel.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.notNowButtonDivider;
      View notNowButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (notNowButtonDivider == null) {
        break missingId;
      }

      id = R.id.pages_spinner;
      AppCompatSpinner pagesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pagesSpinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddPagesDialogBinding((LinearLayout) rootView, add, buttonsContainer, cancel,
          notNowButtonDivider, pagesSpinner, title);
    }
    // getResourceName turns the recorded numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
