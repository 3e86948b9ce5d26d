/*
 * Binds the statuses section, made of a title TextView and a LinearLayout named statuses, to one
 * object. inflate builds it from R.layout.s2s_status_statuses, attaches the root to the parent
 * only when asked, then calls bind. bind checks both children and throws a NullPointerException
 * with the resource name of the first one missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sStatusStatusesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statuses;

  @NonNull
  public final TextView titleStatuses;

  private S2sStatusStatusesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statuses,
      @NonNull TextView titleStatuses) {
    this.rootView = rootView;
    this.statuses = statuses;
    this.titleStatuses = titleStatuses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sStatusStatusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sStatusStatusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; false keeps root as the inflated statuses
    // view.
    View root = inflater.inflate(R.layout.s2s_status_statuses, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sStatusStatusesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with id naming the missing view.
    missingId: {
      id = R.id.statuses;
      LinearLayout statuses = ViewBindings.findChildViewById(rootView, id);
      if (statuses == null) {
        break missingId;
      }

      id = R.id.title_statuses;
      TextView titleStatuses = ViewBindings.findChildViewById(rootView, id);
      if (titleStatuses == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; other types throw ClassCastException.
      return new S2sStatusStatusesBinding((LinearLayout) rootView, statuses, titleStatuses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
