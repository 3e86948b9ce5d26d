/*
 * Binds the login_registration_scene_new_design_top_layer layout, whose root is a
 * LinearLayoutCompat, to two typed child fields. inflate creates the layout and passes its root to
 * bind. bind looks up auto_scrollable_view_pager and then iconSupport, and throws at the first one
 * absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.AutoScrollableViewPager;
import com.dratavo.R;

public final class LoginRegistrationSceneNewDesignTopLayerBinding implements ViewBinding {
  /**
   * getRoot returns this; unlike the other bindings here, there is no public field holding the
   * root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AutoScrollableViewPager autoScrollableViewPager;

  @NonNull
  public final ImageView iconSupport;

  private LoginRegistrationSceneNewDesignTopLayerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AutoScrollableViewPager autoScrollableViewPager, @NonNull ImageView iconSupport) {
    this.rootView = rootView;
    this.autoScrollableViewPager = autoScrollableViewPager;
    this.iconSupport = iconSupport;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegistrationSceneNewDesignTopLayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegistrationSceneNewDesignTopLayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method can return the layout root itself; parent only shapes
    // its LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.login_registration_scene_new_design_top_layer, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegistrationSceneNewDesignTopLayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Breaking out lands on the throw with id set to the lookup that returned null.
    missingId: {
      id = R.id.auto_scrollable_view_pager;
      AutoScrollableViewPager autoScrollableViewPager = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollableViewPager == null) {
        break missingId;
      }

      id = R.id.iconSupport;
      ImageView iconSupport = ViewBindings.findChildViewById(rootView, id);
      if (iconSupport == null) {
        break missingId;
      }

      // The cast is the only root type check, and it runs only after both children are found, so a
      // missing child is reported before any ClassCastException.
      return new LoginRegistrationSceneNewDesignTopLayerBinding((LinearLayoutCompat) rootView,
          autoScrollableViewPager, iconSupport);
    }
    // Example: a layout without iconSupport leaves id at R.id.iconSupport, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
