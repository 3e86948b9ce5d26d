/*
 * Binds the share_document_list_shimmer layout, whose root is the shimmer library's
 * ShimmerFrameLayout. It looks up the same six child IDs and field names that
 * ShareDocumentListItemBinding uses. Both inflate overloads inflate the layout without attaching
 * it and then call bind. bind returns a binding only when every child exists, so each field is
 * non-null. If a child is missing, bind throws a NullPointerException naming that child.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;

public final class ShareDocumentListShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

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
   * Only bind calls this, after it has checked each view for null.
   */
  private ShareDocumentListShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView date, @NonNull ImageView delete, @NonNull ImageView docIcon,
      @NonNull TextView docName, @NonNull TextView fillableLabel, @NonNull ImageView moveItem) {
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
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDocumentListShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDocumentListShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the shimmer root instead of parent, which bind
    // needs; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.share_document_list_shimmer, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDocumentListShimmerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the return and reaches the error path with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.date;
      // A view that exists under this ID but is not a TextView makes the cast throw
      // ClassCastException, not the NullPointerException below.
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

      // The root is cast to ShimmerFrameLayout, so inflating a layout with a different root type
      // fails here.
      return new ShareDocumentListShimmerBinding((ShimmerFrameLayout) rootView, date, delete,
          docIcon, docName, fillableLabel, moveItem);
    }
    // Example: if only moveItem is absent, the first five checks pass, id is R.id.move_item, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
