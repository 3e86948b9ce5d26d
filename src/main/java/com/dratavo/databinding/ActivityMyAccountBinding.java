/*
 * Binds the account layout rooted at a LinearLayout. Of its three views only data_container is
 * required. The account info container and the toolbar are looked up without any check and stored
 * even when null, so bind accepts layout variants that lack them. inflate inflates the layout and
 * then passes the root to bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityMyAccountBinding implements ViewBinding {
  /** The outermost linear layout of the activity */
  private final LinearLayout rootView;

  /** May be null when the layout variant has no such view */
  public final LinearLayout accountInfoContainer;

  public final LinearLayout dataContainer;

  /** May be null when the layout variant has no such view */
  public final Toolbar toolbar;

  private ActivityMyAccountBinding(LinearLayout rootView,
      LinearLayout accountInfoContainer, LinearLayout dataContainer,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.accountInfoContainer = accountInfoContainer;
    this.dataContainer = dataContainer;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMyAccountBinding bind(View rootView) {
    int id;
    missingId: {
      // This lookup does not assign id and does not break out of the block, so when the view is
      // absent the field is simply null and no exception follows.
      LinearLayout accountInfoContainer = ViewBindings.findChildViewById(rootView,
          R.id.account_info_container);

      // data_container is the one view whose absence sends control to the error path.
      id = R.id.data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      // Like accountInfoContainer, this view is optional. Callers must null-check toolbar before
      // using it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      return new ActivityMyAccountBinding((LinearLayout) rootView, accountInfoContainer,
          dataContainer, toolbar);
    }
    // Only data_container can bring control here, so id always holds that ID on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityMyAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
