/*
 * Exposes the single title text view of the track-document title row. inflate inflates the layout
 * and passes its root to bind, which can also wrap a view that already exists. bind throws when
 * the title child is absent, so the title field is never null in a returned binding.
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

public final class ListItemTrackDocumentTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  private ListItemTrackDocumentTitleBinding(LinearLayout rootView,
      TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemTrackDocumentTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemTrackDocumentTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent provides layout params, and attaching is done by the explicit addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_track_document_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTrackDocumentTitleBinding bind(View rootView) {
    // Holds the ID being looked up so that the exception after the block can report it by name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemTrackDocumentTitleBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
