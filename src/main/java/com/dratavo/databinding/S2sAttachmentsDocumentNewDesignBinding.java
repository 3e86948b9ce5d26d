/*
 * Holds typed references for the s2s_attachments_document_new_design layout: a file name TextView,
 * delete and file-type ImageViews and a ProgressBar under a LinearLayout root. inflate builds the
 * tree and passes it to bind, which resolves the four children in order and aborts on the first
 * absent one, so a returned holder always has every field set.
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

public final class S2sAttachmentsDocumentNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView fileName;

  public final ImageView imageDelete;

  public final ImageView imageFileType;

  public final ProgressBar progress;

  private S2sAttachmentsDocumentNewDesignBinding(LinearLayout rootView,
      TextView fileName, ImageView imageDelete, ImageView imageFileType,
      ProgressBar progress) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.imageDelete = imageDelete;
    this.imageFileType = imageFileType;
    this.progress = progress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static S2sAttachmentsDocumentNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static S2sAttachmentsDocumentNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true the parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.s2s_attachments_document_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sAttachmentsDocumentNewDesignBinding bind(View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error code
    // that follows the block.
    missingId: {
      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.imageFileType;
      ImageView imageFileType = ViewBindings.findChildViewById(rootView, id);
      if (imageFileType == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root of another ViewGroup type fails here with
      // ClassCastException.
      return new S2sAttachmentsDocumentNewDesignBinding((LinearLayout) rootView, fileName,
          imageDelete, imageFileType, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
