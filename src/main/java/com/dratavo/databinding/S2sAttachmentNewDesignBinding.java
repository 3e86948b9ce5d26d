/*
 * Wraps the s2s_attachment_new_design layout: a LinearLayout root with a fileName TextView and an
 * iconFileType ImageView. The static methods are the only way to get an instance, since the
 * constructor is private and bind checks that both children exist.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sAttachmentNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView fileName;

  public final ImageView iconFileType;

  private S2sAttachmentNewDesignBinding(LinearLayout rootView, TextView fileName,
      ImageView iconFileType) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.iconFileType = iconFileType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static S2sAttachmentNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static S2sAttachmentNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed on, so the same root is
    // returned whether or not it was added to parent.
    View root = inflater.inflate(R.layout.s2s_attachment_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sAttachmentNewDesignBinding bind(View rootView) {
    int id;
    missingId: {
      // fileName is looked up before iconFileType, so when both are missing the message names
      // fileName.
      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.iconFileType;
      ImageView iconFileType = ViewBindings.findChildViewById(rootView, id);
      if (iconFileType == null) {
        break missingId;
      }

      // Reached only once both lookups succeeded, so no field of the new holder is null.
      return new S2sAttachmentNewDesignBinding((LinearLayout) rootView, fileName, iconFileType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
