/*
 * Drives the time-zone and time-format screen. init builds a request body from the loaded
 * settings, wires a text view that opens the view's spinner dialog of zone names, and binds
 * whichever time-format switch the layout contains. Both controls write straight into that body,
 * and getDataToSave returns it unchanged. The body is also kept across instance-state saving
 * inside a Bundle. The screen has no text inputs, so both field lists are null and nothing needs
 * confirming.
 */
package com.dalreza.my_account.view_controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.body.TimeZoneRequestBodyContainer;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.model.data.Zone;
import com.dalreza.my_account.presenter.AbsAccountDataPresenter;
import com.dalreza.my_account.presenter.TimeZoneSettingsPresenter;
import com.dalreza.my_account.view.AccountDataView;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneSettingsViewController extends AbsLoginSettingsViewController {
    /**
     * Bundle key for the saved body; the base state is stored under "superState".
     */
    private static final String TIME_ZONE_BODY_CONTAINER_KEY = "TIME_ZONE_BODY_CONTAINER_KEY";

    /**
     * Holds the edited zone id, display name and time format. init creates it, and
     * onRestoreInstanceState replaces it.
     */
    private TimeZoneRequestBodyContainer container;
    @BindView(R.id.time_formatB)
    SwitchButton timeFormatB;
    @BindView(R.id.time_format)
    SwitchLabeled timeFormatL;
    @BindView(R.id.time_zone)
    AppCompatTextView timeZone;

    public TimeZoneSettingsViewController(Context context,
                                          AccountDataView view,
                                          UserSettings response,
                                          MyAccountComponent component) {
        super(context, view, response, component);
    }

    @Override
    protected void init(AccountDataView view) {
        super.init(view);
        // The body must exist before the spinner and switches read it, so it is built first.
        initBodyContainer();
        initTimeZoneSpinner(view);
        // A layout holds either the labeled switch or the plain one, and a null labeled switch
        // selects the plain one. The flag is stored as 1 when checked and 0 otherwise; for
        // example, turning the switch off stores 0.
        if (timeFormatL != null) {
            timeFormatL.setChecked(container.timeFormat == 1);
            timeFormatL.setOnCheckedChangeListener((buttonView, isChecked) -> container.timeFormat = isChecked ? 1 : 0);
        } else {
            timeFormatB.setChecked(container.timeFormat == 1);
            timeFormatB.setOnCheckedChangeListener((buttonView, isChecked) -> container.timeFormat = isChecked ? 1 : 0);
        }
    }

    private void initBodyContainer() {
        // Seeds the body from settings. settings holds only the zone id, so the display name is
        // looked up from the zone list.
        container = new TimeZoneRequestBodyContainer(
                settings.timeZone,
                settings.timeFormat,
                buildCurrentTimeZoneValue(),
                settings.dateFormat);
    }

    private String buildCurrentTimeZoneValue() {
        // Linear scan that returns the first zone whose id equals the stored id. With no match it
        // returns the empty string, and the text view starts blank.
        for (Zone zone: settings.zones) {
            if (zone.id.equals(settings.timeZone)) {
                return zone.name;
            }
        }
        return "";
    }

    /**
     * The picker offers zone names in the order of settings.zones; that order maps a picked name
     * back to the zone whose id is saved below.
     */
    private void initTimeZoneSpinner(AccountDataView view) {
        List<String> list = new ArrayList<>();
        for (Zone zone: settings.zones) {
            list.add(zone.name);
        }
        // Shows the current zone name before any pick.
        timeZone.setText(container.timezoneValue);
        timeZone.setOnClickListener(v-> {
            // Each tap opens the dialog with the full name list and the current name. indexOf
            // finds the first equal name, so if two zones shared a name, the earlier zone's id
            // would be stored.
            view.showSpinnerDialog(
                    getContext().getString(R.string.time_zone),
                    list, container.timezoneValue, item -> {
                        timeZone.setText(item);
                        container.timezoneValue = item;
                        // The zone is stored as the id of the zone at the picked position; the
                        // list follows the order of settings.zones.
                        container.timeZone = settings.zones.get(list.indexOf(item)).id;
                    });
        });
    }

    @Override
    protected AbsAccountDataPresenter<AccountDataView> providePresenter() {
        return new TimeZoneSettingsPresenter(component);
    }

    @Override
    protected String getTitleString() {
        return getContext().getString(R.string.time_zone);
    }

    @Override
    protected String getDataString() {
        // The summary row shows settings.currentTime through the format string, not the zone name.
        return String.format(getContext().getString(R.string.my_account_current_time_format),
                settings.currentTime);
    }

    @Override
    protected boolean isDataVerified() {
        // Constant true: there is no verification state for time settings.
        return true;
    }

    @Override
    protected Object getDataToSave() {
        return container;
    }

    @Override
    protected String getDataToConfirm() {
        return null;
    }

    @Override
    protected List<ContainerSecond<Editable, TextInputLayout>> getFieldsContainersList() {
        // Null rather than an empty list, because this screen has no text inputs.
        return null;
    }

    @Override
    protected List<TextInputEditText> getFieldsList() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_zone_settings_layout;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the base state and the edited body in one Bundle, so picks made before the screen
        // is recreated are kept.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putParcelable(TIME_ZONE_BODY_CONTAINER_KEY, container);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle carries the body. Any other state goes to the base unchanged, and the
        // current body is kept.
        if (state instanceof Bundle) {
            container = ((Bundle) state).getParcelable(TIME_ZONE_BODY_CONTAINER_KEY);
            state = ((Bundle) state).getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }
}
