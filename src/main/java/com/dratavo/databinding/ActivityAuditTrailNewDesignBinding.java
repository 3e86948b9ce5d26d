/*
 * Exposes a FrameLayout root from R.layout.activity_audit_trail_new_design with three required
 * descendants: a Button, a LinearLayoutCompat and a RecyclerView. inflate builds the tree and
 * passes its root to bind. bind checks the three views in that order and throws on the first
 * missing one.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityAuditTrailNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button calendarRange;

  @NonNull
  public final LinearLayoutCompat emptyListView;

  @NonNull
  public final RecyclerView recycler;

  private ActivityAuditTrailNewDesignBinding(@NonNull FrameLayout rootView,
      @NonNull Button calendarRange, @NonNull LinearLayoutCompat emptyListView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.calendarRange = calendarRange;
    this.emptyListView = emptyListView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditTrailNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditTrailNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, reaches bind. When attachToParent
    // is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_audit_trail_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditTrailNewDesignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and is reported below.
    int id;
    // For example, if calendar_range is present but empty_list_view is not, id is
    // R.id.empty_list_view, and recycler is never searched.
    missingId: {
      id = R.id.calendar_range;
      Button calendarRange = ViewBindings.findChildViewById(rootView, id);
      if (calendarRange == null) {
        break missingId;
      }

      id = R.id.empty_list_view;
      LinearLayoutCompat emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a FrameLayout fails this
      // cast.
      return new ActivityAuditTrailNewDesignBinding((FrameLayout) rootView, calendarRange,
          emptyListView, recycler);
    }
    // Turns the failing id into its full resource name. bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
