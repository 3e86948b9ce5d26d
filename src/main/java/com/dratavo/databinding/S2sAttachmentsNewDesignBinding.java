/*
 * Wraps the s2s_attachments_new_design layout, giving direct access to its buttonAddAttachment
 * ImageButton, documentName TextView and recyclerViewFile RecyclerView, all under a LinearLayout
 * root. Instances come only from inflate or bind; bind verifies that the three children exist and
 * fixes them in final fields.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sAttachmentsNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton buttonAddAttachment;

  public final TextView documentName;

  public final RecyclerView recyclerViewFile;

  private S2sAttachmentsNewDesignBinding(LinearLayout rootView,
      ImageButton buttonAddAttachment, TextView documentName,
      RecyclerView recyclerViewFile) {
    this.rootView = rootView;
    this.buttonAddAttachment = buttonAddAttachment;
    this.documentName = documentName;
    this.recyclerViewFile = recyclerViewFile;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static S2sAttachmentsNewDesignBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with no container: the root gets default layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  public static S2sAttachmentsNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2s_attachments_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sAttachmentsNewDesignBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups use the camel-case IDs buttonAddAttachment, documentName and recyclerViewFile,
      // so the layout must declare exactly those IDs.
      id = R.id.buttonAddAttachment;
      ImageButton buttonAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAttachment == null) {
        break missingId;
      }

      id = R.id.documentName;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.recyclerViewFile;
      RecyclerView recyclerViewFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFile == null) {
        break missingId;
      }

      return new S2sAttachmentsNewDesignBinding((LinearLayout) rootView, buttonAddAttachment,
          documentName, recyclerViewFile);
    }
    // For example, if recyclerViewFile is absent, id still holds R.id.recyclerViewFile and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
