/*
 * Binds an uploaded-file tile with five required children under a RelativeLayout root: an icon, a
 * ProgressBar, a RelativeLayout named progressLayout, a remove ImageView and an upload TextView.
 * inflate creates the tree from R.layout.item_upload_file. bind resolves the children in a fixed
 * order and stops at the first one that is missing. Callers get either a binding with every field
 * non-null or a NullPointerException that names the missing ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemUploadFileBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final ProgressBar progress;

  /**
   * A nested RelativeLayout, distinct from rootView, found by its own ID progress_layout.
   */
  public final RelativeLayout progressLayout;

  public final ImageView remove;

  public final TextView upload;

  private ItemUploadFileBinding(RelativeLayout rootView, ImageView icon,
      ProgressBar progress, RelativeLayout progressLayout,
      ImageView remove, TextView upload) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.remove = remove;
    this.upload = upload;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemUploadFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view only when attachToParent is true. Passing
   * true together with a null parent throws at addView.
   */
  public static ItemUploadFileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUploadFileBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // Five lookups run in the order icon, progress, progress_layout, remove, upload. For example,
    // with only remove and upload missing, the break happens while id equals R.id.remove, so the
    // message names remove and upload is never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // Runs only after all five children were found. The root must be a RelativeLayout, otherwise
      // the cast throws ClassCastException.
      return new ItemUploadFileBinding((RelativeLayout) rootView, icon, progress, progressLayout,
          remove, upload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
