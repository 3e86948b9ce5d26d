/*
 * Binds the activity_file_format layout, a LinearLayout root with a close ImageButton and a
 * ListView. inflate creates the tree, and bind looks up both children. It either returns the
 * binding or throws a NullPointerException naming the first one absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityFileFormatBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton close;

  public final ListView list;

  private ActivityFileFormatBinding(LinearLayout rootView, ImageButton close,
      ListView list) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFileFormatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFileFormatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The addView below attaches the view and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFileFormatBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // close is checked before list, so when both are missing the message names close.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityFileFormatBinding((LinearLayout) rootView, close, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
