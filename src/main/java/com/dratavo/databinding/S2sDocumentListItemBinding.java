/*
 * Wraps the s2s_document_list_item layout, a RelativeLayout root with three TextViews (date,
 * doc_name, fillable_label) and three ImageViews (delete, doc_icon, move_item). inflate creates
 * the tree and passes it on to bind, which checks all six children before building the holder, so
 * a returned instance has no null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sDocumentListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView date;

  public final ImageView delete;

  public final ImageView docIcon;

  public final TextView docName;

  public final TextView fillableLabel;

  public final ImageView moveItem;

  private S2sDocumentListItemBinding(RelativeLayout rootView, TextView date,
      ImageView delete, ImageView docIcon, TextView docName,
      TextView fillableLabel, ImageView moveItem) {
    this.rootView = rootView;
    this.date = date;
    this.delete = delete;
    this.docIcon = docIcon;
    this.docName = docName;
    this.fillableLabel = fillableLabel;
    this.moveItem = moveItem;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static S2sDocumentListItemBinding inflate(LayoutInflater inflater) {
    // The single-argument form inflates with no container, leaving the root without parent layout
    // params and unattached.
    return inflate(inflater, null, false);
  }

  public static S2sDocumentListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2s_document_list_item, parent, false);
    // addView runs only after inflation has returned, so a layout that throws while inflating is
    // never added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sDocumentListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Six lookups run in the order date, delete, doc_icon, doc_name, fillable_label, move_item;
      // if, say, both doc_icon and move_item are absent, the exception names doc_icon.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.doc_icon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.doc_name;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.fillable_label;
      TextView fillableLabel = ViewBindings.findChildViewById(rootView, id);
      if (fillableLabel == null) {
        break missingId;
      }

      id = R.id.move_item;
      ImageView moveItem = ViewBindings.findChildViewById(rootView, id);
      if (moveItem == null) {
        break missingId;
      }

      return new S2sDocumentListItemBinding((RelativeLayout) rootView, date, delete, docIcon,
          docName, fillableLabel, moveItem);
    }
    // The NullPointerException carries the missing ID's resource name, such as one ending in
    // id/move_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
