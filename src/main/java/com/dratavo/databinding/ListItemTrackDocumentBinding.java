/*
 * Gives typed access to the name and value text views of the track-document list row. inflate
 * inflates the layout and passes its root to bind, which can also wrap a row inflated elsewhere.
 * bind looks up the two children in order and throws on the first one missing, so both fields of a
 * returned binding are non-null.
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

public final class ListItemTrackDocumentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView name;

  public final TextView value;

  private ListItemTrackDocumentBinding(LinearLayout rootView, TextView name,
      TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemTrackDocumentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemTrackDocumentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and attaching happens below; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_track_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTrackDocumentBinding bind(View rootView) {
    // Holds the last ID tried, so the error names the missing view. For example, if name exists
    // but value does not, the message reports R.id.value.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new ListItemTrackDocumentBinding((LinearLayout) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
