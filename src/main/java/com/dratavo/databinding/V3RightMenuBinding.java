/*
 * Holds typed references to an avatar image, three text views and a menu container inside the
 * v3_right_menu layout, whose root is a ScrollView rather than a LinearLayout. The inflate
 * overloads create the tree detached and route it through bind. bind resolves all five children in
 * a fixed order and either returns a complete holder or throws, naming the first ID it could not
 * find. Callers that already have the view can call bind directly, and getRoot returns the
 * ScrollView typed as such.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V3RightMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTrial;

  private V3RightMenuBinding(@NonNull ScrollView rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout menuContainer, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvTrial) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.menuContainer = menuContainer;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvTrial = tvTrial;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V3RightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3RightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, so parent only supplies layout params. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v3_right_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3RightMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_avatar, menu_container, tv_email, tv_name, tv_trial, and id is
    // overwritten before each one. A break therefore leaves id on the first missing view; for
    // example, it names tv_email when both tv_email and tv_trial are absent.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_trial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new V3RightMenuBinding((ScrollView) rootView, ivAvatar, menuContainer, tvEmail, tvName,
          tvTrial);
    }
    // Reached only via break; the numeric ID becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
