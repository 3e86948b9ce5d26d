/*
 * Holds typed references to the four required views of the activity_track_document layout (an
 * image, a close button, a list and a toolbar) under a LinearLayout root. Creation always goes
 * through bind, either directly on an inflated view or via the inflate overloads. bind returns a
 * binding only when every lookup succeeds.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityTrackDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView certificate;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * This is the AppCompat Toolbar, so a framework android.widget.Toolbar under the toolbar2 id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar2;

  private ActivityTrackDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView certificate, @NonNull ImageButton close, @NonNull RecyclerView recyclerList,
      @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.certificate = certificate;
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
  public static ActivityTrackDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below keeps the returned root as the
    // layout's own view rather than parent.
    View root = inflater.inflate(R.layout.activity_track_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackDocumentBinding bind(@NonNull View rootView) {
    // Set before each lookup so a failure can be traced to its id after the block is left.
    int id;
    missingId: {
      id = R.id.certificate;
      ImageView certificate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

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

      // All four views were found, checked in the order certificate, close, recycler_list,
      // toolbar2; the root cast requires a LinearLayout.
      return new ActivityTrackDocumentBinding((LinearLayout) rootView, certificate, close,
          recyclerList, toolbar2);
    }
    // Converts the failing id to its resource name for the exception message, so the text says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
