/*
 * Inflates or binds notifications_activity and exposes its back button, notifications
 * RecyclerView, audit-trail TextView and SwipeRefreshLayout as final fields. bind looks up the
 * four ids one after another inside a labelled block. The first absent one ends the block and its
 * resource name goes into a NullPointerException, so no partial binding is ever returned. inflate
 * adds the root to the parent only when asked, then delegates to bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Typed access to the views of notifications_activity, with a LinearLayout root.
 */
public final class NotificationsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final TextView showAuditTrailTextView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private NotificationsActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull TextView showAuditTrailTextView,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.back = back;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.showAuditTrailTextView = showAuditTrailTextView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand below. A caller that asks to attach with no parent
    // gets an exception from addView rather than from the inflater.
    View root = inflater.inflate(R.layout.notifications_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed check skip the constructor call. id is reassigned before each
    // lookup, so at the throw it names the view that was being searched.
    missingId: {
      id = R.id.back;
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_audit_trail_text_view;
      TextView showAuditTrailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showAuditTrailTextView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      // The SwipeRefreshLayout is found like any other child, by id. Its relation to the
      // RecyclerView is not checked here; the only requirement is that a view with this id exists
      // and casts.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new NotificationsActivityBinding((LinearLayout) rootView, back,
          notificationsRecyclerView, showAuditTrailTextView, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
