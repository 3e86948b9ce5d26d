/*
 * Gives typed access to the name and value text views of the new-design track-document row.
 * inflate inflates the layout and passes its root to bind, which can also wrap an existing row.
 * bind looks up name, then value, and throws for the first one missing, so both fields are
 * non-null in any returned binding.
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

public final class ListItemTrackDocumentNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView name;

  public final TextView value;

  private ListItemTrackDocumentNewDesignBinding(LinearLayout rootView,
      TextView name, TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemTrackDocumentNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemTrackDocumentNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_track_document_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTrackDocumentNewDesignBinding bind(View rootView) {
    // Tracks the ID being checked; each break happens after an assignment to it, so the lookup
    // after the block always names the view that was not found.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and otherwise throws ClassCastException.
      return new ListItemTrackDocumentNewDesignBinding((LinearLayout) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
