/*
 * Binds the toolbar_search_state_new_design layout, giving typed access to the back icon, the
 * clear-query icon and the search field. inflate creates the layout unattached, adds it to the
 * parent on request and passes its root to bind. bind requires all three ids, checks them in that
 * order and throws naming the first one absent. The root must be a LinearLayoutCompat.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ToolbarSearchStateNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clearQuery;

  @NonNull
  public final EditText searchQuery;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private ToolbarSearchStateNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView back, @NonNull ImageView clearQuery, @NonNull EditText searchQuery) {
    this.rootView = rootView;
    this.back = back;
    this.clearQuery = clearQuery;
    this.searchQuery = searchQuery;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchStateNewDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Order matters for the message: with back and search_query both missing, back is named.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear_query;
      ImageView clearQuery = ViewBindings.findChildViewById(rootView, id);
      if (clearQuery == null) {
        break missingId;
      }

      id = R.id.search_query;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a wrong root type surfaces as ClassCastException
      // rather than the missing-view message.
      return new ToolbarSearchStateNewDesignBinding((LinearLayoutCompat) rootView, back,
          clearQuery, searchQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarSearchStateNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchStateNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; when attachToParent is true it must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.toolbar_search_state_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
