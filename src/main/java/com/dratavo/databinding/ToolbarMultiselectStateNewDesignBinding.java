/*
 * Binds the toolbar_multiselect_state_new_design layout, holding its done label, select-all icon
 * and selection counter as typed fields. bind finds the three ids in that order and throws naming
 * the first one missing. inflate creates the layout unattached, optionally adds it to the parent
 * and then binds it. The root must be a FrameLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ToolbarMultiselectStateNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final TextView selectionCounter;

  /**
   * Private; bind is the only caller, after all three views were found.
   */
  private ToolbarMultiselectStateNewDesignBinding(@NonNull FrameLayout rootView,
      @NonNull TextView done, @NonNull ImageView selectAll, @NonNull TextView selectionCounter) {
    this.rootView = rootView;
    this.done = done;
    this.selectAll = selectAll;
    this.selectionCounter = selectionCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMultiselectStateNewDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checked first, so a layout lacking both done and select_all reports done.
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.select_all;
      ImageView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.selection_counter;
      TextView selectionCounter = ViewBindings.findChildViewById(rootView, id);
      if (selectionCounter == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes the id checks and then throws ClassCastException
      // here.
      return new ToolbarMultiselectStateNewDesignBinding((FrameLayout) rootView, done, selectAll,
          selectionCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarMultiselectStateNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMultiselectStateNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach, so root is the layout's own root view and bind
    // searches beneath it.
    View root = inflater.inflate(R.layout.toolbar_multiselect_state_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
