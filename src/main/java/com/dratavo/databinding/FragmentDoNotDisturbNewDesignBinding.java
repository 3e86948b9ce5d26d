/*
 * Holds the views of R.layout.fragment_do_not_disturb_new_design, whose root is a LinearLayout. It
 * exposes a SwitchCompat, from and to containers with their text views, a schedule container and a
 * ToolbarNewDesign. Both inflate overloads feed bind. bind resolves the seven ids in a fixed
 * order, stops at the first one missing and throws with its resource name. A returned holder
 * therefore has every field set and non-null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentDoNotDisturbNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat from;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final SwitchCompat notifications;

  @NonNull
  public final LinearLayout scheduleContainer;

  @NonNull
  public final LinearLayoutCompat to;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final ToolbarNewDesign toolbar;

  /**
   * Private; bind calls it only after all seven lookups returned non-null views.
   */
  private FragmentDoNotDisturbNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat from, @NonNull TextView fromTv,
      @NonNull SwitchCompat notifications, @NonNull LinearLayout scheduleContainer,
      @NonNull LinearLayoutCompat to, @NonNull TextView toTv,
      @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.from = from;
    this.fromTv = fromTv;
    this.notifications = notifications;
    this.scheduleContainer = scheduleContainer;
    this.to = to;
    this.toTv = toTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the root to LinearLayout, matching the cast applied in bind.
    return rootView;
  }

  @NonNull
  public static FragmentDoNotDisturbNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, with layout params taken from the
    // layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoNotDisturbNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params, because attachToRoot is false. This keeps
    // the returned view the layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_do_not_disturb_new_design, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoNotDisturbNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.from;
      // from is requested as a LinearLayoutCompat. If the view with that id is another class, the
      // assignment throws ClassCastException rather than reaching the null check.
      LinearLayoutCompat from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.notifications;
      // The notifications view must be a SwitchCompat for this assignment to succeed.
      SwitchCompat notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.schedule_container;
      // scheduleContainer is a LinearLayout like the root, but it is found by its own id as a
      // child, not taken from the root.
      LinearLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.to;
      LinearLayoutCompat to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentDoNotDisturbNewDesignBinding((LinearLayout) rootView, from, fromTv,
          notifications, scheduleContainer, to, toTv, toolbar);
    }
    // Example: if to_tv is absent, the lookups for from, from_tv, notifications,
    // schedule_container and to succeed and toolbar is never searched. id stays R.id.to_tv and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
