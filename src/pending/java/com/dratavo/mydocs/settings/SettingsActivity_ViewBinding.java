/*
 * Finds the settings screen's views, namely two switches, the fingerprint row container and four
 * text entries, and assigns them to SettingsActivity's fields, then releases them on unbind. The
 * one-argument constructor searches the activity window's decor view, so it needs the content view
 * already set.
 */
package com.dratavo.mydocs.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // type; binding stops at the first failure and leaves later fields unset.
        target.pushNotificationSwitchBtn = Utils.findRequiredViewAsType(source,
                R.id.notifications, "field 'pushNotificationSwitchBtn'",
                SwitchButton.class);
        target.fingerprintContainer = Utils.findRequiredViewAsType(source,
                R.id.fingerprint_container, "field 'fingerprintContainer'",
                RelativeLayout.class);
        target.fingerprintSwitch = Utils.findRequiredViewAsType(source,
                R.id.fingerprint_switch, "field 'fingerprintSwitch'",
                SwitchButton.class);
        target.tvConnectedClouds = Utils.findRequiredViewAsType(source,
                R.id.tvConnectedClouds, "field 'tvConnectedClouds'", TextView.class);
        target.tvClearCache = Utils.findRequiredViewAsType(source,
                R.id.tvClearCache, "field 'tvClearCache'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source,
                R.id.tvLogout, "field 'tvLogout'", TextView.class);
        target.tvDoNotDisturb = Utils.findRequiredViewAsType(source,
                R.id.tvDoNotDisturb, "field 'tvDoNotDisturb'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // Clearing target before the fields means a second unbind throws, and the binding keeps no
        // reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.pushNotificationSwitchBtn = null;
        target.fingerprintContainer = null;
        target.fingerprintSwitch = null;
        target.tvConnectedClouds = null;
        target.tvClearCache = null;
        target.tvLogout = null;
        target.tvDoNotDisturb = null;
    }
}
