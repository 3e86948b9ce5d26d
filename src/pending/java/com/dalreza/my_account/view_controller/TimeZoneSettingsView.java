/*
 * Lets the user pick a time zone from a list dialog and toggle the time format, keeping the
 * pending choice in a ParcelableRange that getDataToSave hands to the superclass. On attach, the
 * range is built from the model if none exists yet, then the zone label and click listener are
 * set, and whichever time-format switch the layout has is synced and wired. The range goes into
 * and comes back out of the instance-state bundle, so a pending choice survives recreation.
 */
package com.dalreza.my_account.view_controller;

import app.model.parcel.ParcelableRange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import app.account.model.AccountSettings;
import app.account.model.TimeZoneEntry;
import app.presenter.IdentityVerifyPresenter;
import app.presenter.VerificationPresenter;
import app.views.contracts.ShareView;
import di.ObjectInjector;
import holder.PairHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.databinding.TimeZoneSettingsLayoutBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class TimeZoneSettingsView extends FieldsView<TimeZoneSettingsLayoutBinding> {
    /**
     * Null until first attach or a restore. After user input, label holds the zone name,
     * startIndex its 1-based list position, and endIndex 1 or 0 from the time-format switch.
     */
    private ParcelableRange timeZoneBody;

    public TimeZoneSettingsView(Context context, ShareView shareView, AccountSettings model, ObjectInjector service) {
        super(context, shareView, model, service);
        bindViews(binding.title, binding.data, binding.btnChange, binding.cancel, binding.save, binding.formContainer);
    }

    @Override
    TimeZoneSettingsLayoutBinding createBinding(LayoutInflater p_inflater) {
        return TimeZoneSettingsLayoutBinding.inflate(p_inflater, this, true);
    }


    @Override
    protected String getDataString() {
        return String.format(getContext().getString(R.string.my_account_current_time_format), callback.currentTime);
    }

    @Override
    protected String getDataToConfirm() {
        return null;
    }

    @Override
    protected Object getDataToSave() {
        return timeZoneBody;
    }

    @Override
    protected List<PairHolder<Editable, TextInputLayout>> getFieldsContainersList() {
        // This view has no text inputs, so both field hooks return null.
        return null;
    }

    @Override
    protected List<TextInputEditText> getFieldsList() {
        return null;
    }

    @Override
    protected String getTitleString() {
        return getContext().getString(R.string.time_zone);
    }

    @Override
    protected boolean isEditable() {
        return true;
    }

    @Override
    protected VerificationPresenter<ShareView> createPresenter() {
        return new IdentityVerifyPresenter(service);
    }


    private void initTimeZoneBody() {
        // Built from the model only when no pending selection exists, so state restored in
        // onRestoreInstanceState is kept.
        if (timeZoneBody == null) {
            // Built from callback's timeZone, timeFormat and dateFormat, plus the name of the zone
            // whose id equals timeZone.
            timeZoneBody = new ParcelableRange(callback.timeZone, callback.timeFormat, findSelectedTimeZoneName(), callback.dateFormat);
        }
    }

    private void populateTimeZones() {
        // Names are collected in callback.zones order, so a name's index here is its position in
        // zones.
        final List<String> timeZones = new ArrayList<>();
        for (TimeZoneEntry timeZoneEntry : callback.zones) {
            timeZones.add(timeZoneEntry.name);
        }
        binding.timeZone.setText(timeZoneBody.label);
        // The listener captures this list, and the list is rebuilt on each attach.
        binding.timeZone.setOnClickListener(v -> showTimeZoneDialog(timeZones, v));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initTimeZoneBody must run before populateTimeZones, which reads timeZoneBody.label.
        initTimeZoneBody();
        populateTimeZones();

        // Only one of the two switch variants exists in the inflated layout
        if (binding.timeFormat != null) {
            // The switch is checked only when endIndex is 1; any other value leaves it unchecked.
            binding.timeFormat.setChecked(timeZoneBody.endIndex == 1);
            binding.timeFormat.setOnCheckedChangeListener(this::onTimeFormatChecked);
        } else {
            binding.timeFormatB.setChecked(timeZoneBody.endIndex == 1);
            binding.timeFormatB.setOnCheckedChangeListener(this::onTimeFormatBChecked);
        }
    }


    @Override
    public void update(ShareView manager, AccountSettings model) {
        super.update(manager, model);
        bindViews(binding.title, binding.data, binding.btnChange, binding.cancel, binding.save, binding.formContainer);
    }

    @Override
    public void onValueSelected(final String value) {
        binding.data.setText(value);
    }

    private void onTimeZoneSelected(List<String> options, String name) {
        binding.timeZone.setText(name);
        this.timeZoneBody.label = name;
        // 1-based position of the chosen zone in the list
        this.timeZoneBody.startIndex = options.indexOf(name) + 1;
    }

    private void onTimeFormatChecked(CompoundButton buttonView, boolean isChecked) {
        this.timeZoneBody.endIndex = isChecked ? 1 : 0;
    }

    private void onTimeFormatBChecked(CompoundButton buttonView, boolean isChecked) {
        this.timeZoneBody.endIndex = isChecked ? 1 : 0;
    }

    private void showTimeZoneDialog(List<String> timeZones, View anchor) {
        // The current label is passed along with the names, and the result callback writes the
        // choice back through onTimeZoneSelected.
        listDialogs.showListDialog(getContext().getString(R.string.time_zone), timeZones, timeZoneBody.label, (name) -> onTimeZoneSelected(timeZones, name));
    }

    private String findSelectedTimeZoneName() {
        for (TimeZoneEntry timeZoneEntry : callback.zones) {
            if (timeZoneEntry.id.equals(callback.timeZone)) {
                return timeZoneEntry.name;
            }
        }
        // The first zone whose id matches wins; with no match, the label falls back to an empty
        // string.
        return "";
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state and the pending range are stored under separate keys, so each can
        // be restored on its own.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putParcelable("TIME_ZONE_BODY_CONTAINER_KEY", timeZoneBody);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle goes to the superclass untouched, and timeZoneBody keeps its
        // value.
        if (state instanceof Bundle) {
            // Once set here, timeZoneBody is kept by initTimeZoneBody instead of being rebuilt
            // from the model.
            timeZoneBody = ((Bundle) state).getParcelable("TIME_ZONE_BODY_CONTAINER_KEY");
            state = ((Bundle) state).getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }
}
