/*
 * Looks up the seven required child views of the time_picker_new_design layout once and keeps them
 * as typed fields. inflate builds the layout unattached, adds it to the parent only on request,
 * then hands the root to bind. bind checks the ids in a fixed order and either returns an instance
 * with every field set or throws naming the first missing id. The root must be a
 * LinearLayoutCompat, since bind casts it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class TimePickerNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView am;

  @NonNull
  public final FrameLayout bottomFrontContainer;

  @NonNull
  public final RecyclerView hours;

  @NonNull
  public final RecyclerView minutes;

  @NonNull
  public final TextView pm;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFrontContainer;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private TimePickerNewDesignBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView am,
      @NonNull FrameLayout bottomFrontContainer, @NonNull RecyclerView hours,
      @NonNull RecyclerView minutes, @NonNull TextView pm, @NonNull TextView title,
      @NonNull FrameLayout topFrontContainer) {
    this.rootView = rootView;
    this.am = am;
    this.bottomFrontContainer = bottomFrontContainer;
    this.hours = hours;
    this.minutes = minutes;
    this.pm = pm;
    this.title = title;
    this.topFrontContainer = topFrontContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerNewDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if am and pm are both missing, the
      // message names am.
      id = R.id.am;
      TextView am = ViewBindings.findChildViewById(rootView, id);
      if (am == null) {
        break missingId;
      }

      id = R.id.bottom_front_container;
      FrameLayout bottomFrontContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrontContainer == null) {
        break missingId;
      }

      id = R.id.hours;
      RecyclerView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.minutes;
      RecyclerView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.pm;
      TextView pm = ViewBindings.findChildViewById(rootView, id);
      if (pm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_front_container;
      FrameLayout topFrontContainer = ViewBindings.findChildViewById(rootView, id);
      if (topFrontContainer == null) {
        break missingId;
      }

      // The cast runs after all seven lookups pass, so a root of another type fails here with a
      // ClassCastException rather than the missing-view message.
      return new TimePickerNewDesignBinding((LinearLayoutCompat) rootView, am, bottomFrontContainer,
          hours, minutes, pm, title, topFrontContainer);
    }
    // Reached only by a break; getResourceName turns the stored int id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TimePickerNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself while still taking layout params from
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.time_picker_new_design, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }
}
