/*
 * Wraps the s2s_settings_bottom_menu layout in typed references: inflate builds the view tree and
 * hands its root to bind, which finds each required child by id. bind either returns a binding
 * holding those views or throws, naming the first id it could not find. The fields are final and
 * set once in the private constructor, so a binding can only be obtained through inflate or bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class LanraRoBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout btnsContainer;

  @NonNull
  public final SwitchButton defaultSettings;

  @NonNull
  public final RelativeLayout send;

  private LanraRoBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout btnsContainer, @NonNull SwitchButton defaultSettings,
      @NonNull RelativeLayout send) {
    this.rootView = rootView;
    this.back = back;
    this.btnsContainer = btnsContainer;
    this.defaultSettings = defaultSettings;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanraRoBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanraRoBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and the inflated root, not the parent, is returned. Attaching is done
    // separately below, and passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.s2s_settings_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanraRoBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // btnsContainer is the root view itself, not a looked-up child, so it and getRoot() refer to
      // the same LinearLayout.
      LinearLayout btnsContainer = (LinearLayout) rootView;

      id = R.id.default_settings;
      SwitchButton defaultSettings = ViewBindings.findChildViewById(rootView, id);
      if (defaultSettings == null) {
        break missingId;
      }

      id = R.id.send;
      RelativeLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      return new LanraRoBottomMenuBinding((LinearLayout) rootView, back, btnsContainer,
          defaultSettings, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
