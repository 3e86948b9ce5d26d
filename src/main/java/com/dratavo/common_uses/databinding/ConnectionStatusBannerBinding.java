/*
 * Wraps a layout whose root is itself a single TextView. With no child to search for, bind only
 * checks for null and casts; both inflate overloads route through it.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.common_uses.CommonUsesLayoutIds;

public final class ConnectionStatusBannerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView connectionStatus;

  private ConnectionStatusBannerBinding(@NonNull TextView rootView,
      @NonNull TextView connectionStatus) {
    this.rootView = rootView;
    this.connectionStatus = connectionStatus;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionStatusBannerBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the child lookup used elsewhere. A null root throws a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // connectionStatus and the root are the same object, so both fields point to the one TextView.
    // If the layout root is not a TextView, this cast fails.
    TextView connectionStatus = (TextView) rootView;

    return new ConnectionStatusBannerBinding((TextView) rootView, connectionStatus);
  }

  @NonNull
  public static ConnectionStatusBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionStatusBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CommonUsesLayoutIds.connection_status_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
