/*
 * Binds the activity_track_document_new_design layout: a LinearLayout root with a close button, a
 * RecyclerView and an AppCompat Toolbar. Its fields match ActivityTrackDocumentBinding except that
 * it has no certificate view, so the same names reach these three views in either binding. bind
 * fills them and throws if any one is absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityTrackDocumentNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Toolbar toolbar2;

  private ActivityTrackDocumentNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton close, @NonNull RecyclerView recyclerList, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerList = recyclerList;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackDocumentNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackDocumentNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout's root, not parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.activity_track_document_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackDocumentNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either yields its view or leaves this block, with id still holding the one that
    // failed.
    missingId: {
      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // Reached only with all three views present; the root cast requires a LinearLayout.
      return new ActivityTrackDocumentNewDesignBinding((LinearLayout) rootView, close, recyclerList,
          toolbar2);
    }
    // The message names the missing view; for example, if toolbar2 were the first absent, it would
    // end in id/toolbar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
