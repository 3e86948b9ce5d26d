/*
 * Binds the time_zone_settings_layout, where four views (data, save, time_zone, title) are
 * required and six others may be absent, so their fields are nullable and callers must check them
 * before use. bind looks every id up in a fixed order and throws at the first missing required
 * one. inflate creates the layout unattached, adds it to the parent on request and then calls
 * bind. The root is kept as a plain View and is never cast, so any root type is accepted.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;

public final class TimeZoneSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final TextView btnChange;

  @Nullable
  public final Button cancel;

  @Nullable
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView data;

  @Nullable
  public final LinearLayout formContainer;

  @NonNull
  public final Button save;

  @Nullable
  public final SwitchLabeled timeFormat;

  @Nullable
  public final SwitchButton timeFormatB;

  @NonNull
  public final AppCompatTextView timeZone;

  @NonNull
  public final TextView title;

  private TimeZoneSettingsLayoutBinding(@NonNull View rootView, @Nullable TextView btnChange,
      @Nullable Button cancel, @Nullable LinearLayout container, @NonNull AppCompatTextView data,
      @Nullable LinearLayout formContainer, @NonNull Button save, @Nullable SwitchLabeled timeFormat,
      @Nullable SwitchButton timeFormatB, @NonNull AppCompatTextView timeZone,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.cancel = cancel;
    this.container = container;
    this.data = data;
    this.formContainer = formContainer;
    this.save = save;
    this.timeFormat = timeFormat;
    this.timeFormatB = timeFormatB;
    this.timeZone = timeZone;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneSettingsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view;
    // the views without a null check are optional in this layout.
    int id;
    missingId: {
      // Optional lookups pass their id directly and never update id, so the exception can name
      // only one of the four required ids.
      TextView btnChange = ViewBindings.findChildViewById(rootView, R.id.btn_change);

      Button cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);

      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);

      // Example: a layout holding save but not data stops here, and the message names data even if
      // time_zone is missing too.
      id = R.id.data;
      AppCompatTextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, R.id.form_container);

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      SwitchLabeled timeFormat = ViewBindings.findChildViewById(rootView, R.id.time_format);

      SwitchButton timeFormatB = ViewBindings.findChildViewById(rootView, R.id.time_formatB);

      id = R.id.time_zone;
      AppCompatTextView timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast here: the root field is typed View, so the root is stored as given.
      return new TimeZoneSettingsLayoutBinding(rootView, btnChange, cancel, container, data,
          formContainer, save, timeFormat, timeFormatB, timeZone, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TimeZoneSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView below attaches the root
    // when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.time_zone_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
