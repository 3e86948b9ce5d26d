/*
 * Binds one history row with four text fields: status name, date, message and user message.
 * inflate creates the row from R.layout.s2s_status_history_item, adds it to the parent only when
 * asked, and hands the root to bind. bind finds the four TextViews in a fixed order and stops at
 * the first missing one. That view's resource name goes into a NullPointerException, so a partly
 * bound row is never returned.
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

public final class S2sStatusHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusDate;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView statusName;

  @NonNull
  public final TextView statusUserMessage;

  private S2sStatusHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView statusDate,
      @NonNull TextView statusMessage, @NonNull TextView statusName,
      @NonNull TextView statusUserMessage) {
    this.rootView = rootView;
    this.statusDate = statusDate;
    this.statusMessage = statusMessage;
    this.statusName = statusName;
    this.statusUserMessage = statusUserMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sStatusHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sStatusHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so root is always the row itself and not the parent.
    View root = inflater.inflate(R.layout.s2s_status_history_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sStatusHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order date, message, name, user message. If two views are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.status_date;
      TextView statusDate = ViewBindings.findChildViewById(rootView, id);
      if (statusDate == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.status_name;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      id = R.id.status_user_message;
      TextView statusUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusUserMessage == null) {
        break missingId;
      }

      // Every child is non-null at this point. The root is cast to LinearLayout, so a row whose
      // root has another type throws ClassCastException.
      return new S2sStatusHistoryItemBinding((LinearLayout) rootView, statusDate, statusMessage,
          statusName, statusUserMessage);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
