/*
 * Gives typed access to the six named views of the share_document_list_item layout, so callers can
 * reach them without looking them up by hand. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each child by ID and returns an instance only when all of them
 * exist, and throws otherwise. The fields are final, so an instance always points at the same
 * views, and getRoot returns the root as a RelativeLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ShareDocumentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView docIcon;

  @NonNull
  public final TextView docName;

  @NonNull
  public final TextView fillableLabel;

  @NonNull
  public final ImageView moveItem;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ShareDocumentListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull ImageView delete, @NonNull ImageView docIcon, @NonNull TextView docName,
      @NonNull TextView fillableLabel, @NonNull ImageView moveItem) {
    this.rootView = rootView;
    this.date = date;
    this.delete = delete;
    this.docIcon = docIcon;
    this.docName = docName;
    this.fillableLabel = fillableLabel;
    this.moveItem = moveItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and the
    // returned view is the layout's own root rather than parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.share_document_list_item, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDocumentListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that child's ID; id
    // is assigned before every break, which satisfies Java's definite-assignment rule for the code
    // after the block.
    missingId: {
      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.doc_icon;
      ImageView docIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.doc_name;
      TextView docName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.fillable_label;
      TextView fillableLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fillableLabel == null) {
        break missingId;
      }

      id = R.id.move_item;
      ImageView moveItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moveItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ShareDocumentListItemBinding((RelativeLayout) rootView, date, delete, docIcon,
          docName, fillableLabel, moveItem);
    }
    // Example: if date, delete and docIcon are found but docName is not, id equals R.id.doc_name
    // here, and the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
