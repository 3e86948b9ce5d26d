/*
 * Binds the recipients section, which has a title TextView above a RecyclerView of recipients, to
 * one object. inflate creates the views from R.layout.s2s_status_recipients and passes the root to
 * bind. bind looks up the recipients list first, then the title, and throws a NullPointerException
 * naming the first missing view. On success it returns a binding whose getRoot gives the root cast
 * to LinearLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sStatusRecipientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recipients;

  @NonNull
  public final TextView titleRecipients;

  private S2sStatusRecipientsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recipients, @NonNull TextView titleRecipients) {
    this.rootView = rootView;
    this.recipients = recipients;
    this.titleRecipients = titleRecipients;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sStatusRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sStatusRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new view, not the parent; it is
    // attached by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.s2s_status_recipients, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sStatusRecipientsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id set to the
    // view that was not found.
    missingId: {
      id = R.id.recipients;
      RecyclerView recipients = ViewBindings.findChildViewById(rootView, id);
      if (recipients == null) {
        break missingId;
      }

      id = R.id.title_recipients;
      TextView titleRecipients = ViewBindings.findChildViewById(rootView, id);
      if (titleRecipients == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new S2sStatusRecipientsBinding((LinearLayout) rootView, recipients, titleRecipients);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
