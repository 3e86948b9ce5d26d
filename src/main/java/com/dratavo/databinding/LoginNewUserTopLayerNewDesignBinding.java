/*
 * Exposes the support icon in the top layer of the new-user login screen. inflate inflates the
 * layout and passes it to bind, which can also wrap an existing view. bind throws if the
 * iconSupport child is absent, so a returned binding always holds a non-null icon.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class LoginNewUserTopLayerNewDesignBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ImageView iconSupport;

  private LoginNewUserTopLayerNewDesignBinding(LinearLayoutCompat rootView,
      ImageView iconSupport) {
    this.rootView = rootView;
    this.iconSupport = iconSupport;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static LoginNewUserTopLayerNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginNewUserTopLayerNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent provides layout params, and attaching happens only through the explicit addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_new_user_top_layer_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginNewUserTopLayerNewDesignBinding bind(View rootView) {
    // Keeps the looked-up ID so that the code after the labeled block can report it by resource
    // name.
    int id;
    missingId: {
      id = R.id.iconSupport;
      ImageView iconSupport = ViewBindings.findChildViewById(rootView, id);
      if (iconSupport == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root, or the cast throws ClassCastException.
      return new LoginNewUserTopLayerNewDesignBinding((LinearLayoutCompat) rootView, iconSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
