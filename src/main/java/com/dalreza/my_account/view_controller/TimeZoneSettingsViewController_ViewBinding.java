/*
 * Binds the time zone settings controller's views by resource id after the parent binding has
 * bound its own views, and clears them again on unbind.
 */
package com.dalreza.my_account.view_controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;

public class TimeZoneSettingsViewController_ViewBinding extends AbsLoginSettingsViewController_ViewBinding {
  private TimeZoneSettingsViewController target;

  /**
   * Passing the controller as the source means the controller itself is the View searched for the
   * ids.
   */
  public TimeZoneSettingsViewController_ViewBinding(TimeZoneSettingsViewController target) {
    this(target, target);
  }

  public TimeZoneSettingsViewController_ViewBinding(TimeZoneSettingsViewController target,
      View source) {
    super(target, source);

    this.target = target;

    // The time zone text view is required and binding fails without it; both time-format switches
    // are optional and stay null when the layout lacks them, so callers must null-check them.
    target.timeZone = Utils.findRequiredViewAsType(source, R.id.time_zone, "field 'timeZone'", AppCompatTextView.class);
    target.timeFormatL = Utils.findOptionalViewAsType(source, R.id.time_format, "field 'timeFormatL'", SwitchLabeled.class);
    target.timeFormatB = Utils.findOptionalViewAsType(source, R.id.time_formatB, "field 'timeFormatB'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    TimeZoneSettingsViewController target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeZone = null;
    target.timeFormatL = null;
    target.timeFormatB = null;

    // Parent fields are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
