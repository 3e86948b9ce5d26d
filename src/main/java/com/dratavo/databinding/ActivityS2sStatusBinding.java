/*
 * Binds the activity_s2s_status layout, a LinearLayout root holding a toolbar and four included
 * sections, each wrapped in its own binding. bind finds each include's root view by id and hands
 * it to that section's bind, so the nested bindings are built while this one is being assembled. A
 * view missing at either level stops the process with a NullPointerException. inflate creates the
 * tree and routes its root through the same bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityS2sStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found under btns_container, not a view itself.
   */
  @NonNull
  public final S2sStatusBottomMenuBinding btnsContainer;

  /**
   * The same object as the root view, exposed under its own name.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final S2sSecuritySchedulingBinding s2sSecurityScheduling;

  @NonNull
  public final S2sStatusDocumentsBinding s2sStatusDocuments;

  @NonNull
  public final S2sStatusRecipientsBinding s2sStatusRecipients;

  @NonNull
  public final S2sStatusStatusesBinding s2sStatusStatuses;

  @NonNull
  public final Toolbar toolbar;

  private ActivityS2sStatusBinding(@NonNull LinearLayout rootView,
      @NonNull S2sStatusBottomMenuBinding btnsContainer, @NonNull LinearLayout parent,
      @NonNull S2sSecuritySchedulingBinding s2sSecurityScheduling,
      @NonNull S2sStatusDocumentsBinding s2sStatusDocuments,
      @NonNull S2sStatusRecipientsBinding s2sStatusRecipients,
      @NonNull S2sStatusStatusesBinding s2sStatusStatuses, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnsContainer = btnsContainer;
    this.parent = parent;
    this.s2sSecurityScheduling = s2sSecurityScheduling;
    this.s2sStatusDocuments = s2sStatusDocuments;
    this.s2sStatusRecipients = s2sStatusRecipients;
    this.s2sStatusStatuses = s2sStatusStatuses;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityS2sStatusBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btns_container;
      // Found as a plain View because its structure belongs to the nested binding, which checks
      // that view's own children.
      View btnsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (btnsContainerView == null) {
        break missingId;
      }
      // The nested bind can throw for a view missing inside the include, before the remaining
      // sections here are even looked up.
      S2sStatusBottomMenuBinding btnsContainer = S2sStatusBottomMenuBinding.bind(btnsContainerView);

      // Taken from the root rather than searched for, so it can never trigger the missing-id path.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.s2s_security_scheduling;
      View s2sSecuritySchedulingView = ViewBindings.findChildViewById(rootView, id);
      if (s2sSecuritySchedulingView == null) {
        break missingId;
      }
      S2sSecuritySchedulingBinding s2sSecurityScheduling = S2sSecuritySchedulingBinding.bind(s2sSecuritySchedulingView);

      id = R.id.s2s_status_documents;
      View s2sStatusDocumentsView = ViewBindings.findChildViewById(rootView, id);
      if (s2sStatusDocumentsView == null) {
        break missingId;
      }
      S2sStatusDocumentsBinding s2sStatusDocuments = S2sStatusDocumentsBinding.bind(s2sStatusDocumentsView);

      id = R.id.s2s_status_recipients;
      View s2sStatusRecipientsView = ViewBindings.findChildViewById(rootView, id);
      if (s2sStatusRecipientsView == null) {
        break missingId;
      }
      S2sStatusRecipientsBinding s2sStatusRecipients = S2sStatusRecipientsBinding.bind(s2sStatusRecipientsView);

      id = R.id.s2s_status_statuses;
      View s2sStatusStatusesView = ViewBindings.findChildViewById(rootView, id);
      if (s2sStatusStatusesView == null) {
        break missingId;
      }
      S2sStatusStatusesBinding s2sStatusStatuses = S2sStatusStatusesBinding.bind(s2sStatusStatusesView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityS2sStatusBinding((LinearLayout) rootView, btnsContainer, parent,
          s2sSecurityScheduling, s2sStatusDocuments, s2sStatusRecipients, s2sStatusStatuses,
          toolbar);
    }
    // id names the first failed lookup in this layout only; failures inside a nested bind throw
    // from there with their own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityS2sStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityS2sStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the new root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_s2s_status, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
