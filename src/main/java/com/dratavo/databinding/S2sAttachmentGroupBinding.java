/*
 * Wraps the s2s_attachment_group layout, exposing its attach_btn LinearLayout and group_name
 * TextView beside the LinearLayout root. Callers either inflate, which defers to bind, or call
 * bind directly on a view they already have.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sAttachmentGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout attachBtn;

  public final TextView groupName;

  private S2sAttachmentGroupBinding(LinearLayout rootView,
      LinearLayout attachBtn, TextView groupName) {
    this.rootView = rootView;
    this.attachBtn = attachBtn;
    this.groupName = groupName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static S2sAttachmentGroupBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  public static S2sAttachmentGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2s_attachment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sAttachmentGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.attach_btn;
      LinearLayout attachBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachBtn == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when
      // both children were found.
      return new S2sAttachmentGroupBinding((LinearLayout) rootView, attachBtn, groupName);
    }
    // Reached only by a break; getResourceName turns the failing numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
