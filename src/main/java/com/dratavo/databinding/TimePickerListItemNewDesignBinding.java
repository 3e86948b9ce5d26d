/*
 * Binds time_picker_list_item_new_design, whose root is a single TextView exposed both through
 * getRoot and as the time field. inflate creates the view and passes it to bind, which rejects
 * null, then casts the root to TextView for both references.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class TimePickerListItemNewDesignBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; there is no child lookup.
   */
  @NonNull
  public final TextView time;

  private TimePickerListItemNewDesignBinding(@NonNull TextView rootView, @NonNull TextView time) {
    this.rootView = rootView;
    this.time = time;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerListItemNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerListItemNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_picker_list_item_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerListItemNewDesignBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView time =  (TextView) rootView;
    return new TimePickerListItemNewDesignBinding((TextView) rootView, time);
  }
}
