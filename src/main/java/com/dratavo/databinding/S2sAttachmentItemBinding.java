/*
 * Binds the s2s_attachment_item layout, a LinearLayout holding two ImageViews, a TextView and a
 * ProgressBar, into one object whose public final fields the caller reads directly. inflate
 * creates the view tree and hands it to bind. bind can also be used alone on a view that was
 * inflated elsewhere, and the fields never change after construction.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sAttachmentItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView delete;

  public final ImageView documentIcon;

  public final TextView documentName;

  public final ProgressBar progress;

  private S2sAttachmentItemBinding(LinearLayout rootView, ImageView delete,
      ImageView documentIcon, TextView documentName,
      ProgressBar progress) {
    this.rootView = rootView;
    this.delete = delete;
    this.documentIcon = documentIcon;
    this.documentName = documentName;
    this.progress = progress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static S2sAttachmentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static S2sAttachmentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here, while leaving attach false, lets the root take layout params from that
    // parent before any addView.
    View root = inflater.inflate(R.layout.s2s_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sAttachmentItemBinding bind(View rootView) {
    int id;
    // Lookups run in field order, delete first and progress last; if several are absent, only the
    // first is reported.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.document_icon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.document_name;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new S2sAttachmentItemBinding((LinearLayout) rootView, delete, documentIcon,
          documentName, progress);
    }
    // The exception type is NullPointerException, so callers that want to handle a missing view
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
