/*
 * Exposes the single title text view of the new-design track-document title row. inflate inflates
 * the layout and passes its root to bind, which can also wrap a view inflated elsewhere. bind
 * throws if the title child is missing, so a returned binding always has a non-null title.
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

public final class ListItemTrackDocumentTitleNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  private ListItemTrackDocumentTitleNewDesignBinding(LinearLayout rootView,
      TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemTrackDocumentTitleNewDesignBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemTrackDocumentTitleNewDesignBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, while attaching is left to addView below; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.list_item_track_document_title_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTrackDocumentTitleNewDesignBinding bind(View rootView) {
    // Remembers the ID looked up; breaking out of the labeled block jumps to the code that turns
    // it into a resource name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException.
      return new ListItemTrackDocumentTitleNewDesignBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
