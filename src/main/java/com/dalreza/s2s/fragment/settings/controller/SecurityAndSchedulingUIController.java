/*
 * Drives a settings screen where the user toggles three flags, picks optional sending and
 * expiration dates and sets or clears a password, then asks the presenter to send the envelope.
 * buildUI wires the listeners and fills both date labels with today's date. Date picks and
 * password entry come back through catchDialogClick, which updates the shared password and label
 * fields. createControllerSettingsHolder reads those same switches, labels and password back, and
 * onRestoreInstanceState reapplies a saved holder to them. Connection callbacks and recipient
 * phone checks enable or disable the send button.
 */
package com.dalreza.s2s.fragment.settings.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dratavo.editor.fragment.DatePickerFragment;
import com.dalreza.dalletro.utils.L2fDialogFactory;
import com.dalreza.dalletro.utils.PasswordDialogFragment;
import com.dalreza.s2s.activity.creation.S2SActivityProvider;
import com.dalreza.s2s.adapter.LanraRoRecipientsAdapter;
import com.dalreza.s2s.adapter.listeners.S2SPhoneAuthListener;
import com.dalreza.s2s.fragment.AbsFragmentUIController;
import com.dalreza.s2s.fragment.S2SFragment;
import com.dalreza.s2s.fragment.settings.LanraRoPresenter;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.LanraRoDataContainer;
import com.dalreza.s2s.model.data.LanraRoHolder;
import com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Controller for the security and scheduling settings page; it turns the switches, both dates and
 * the password into an LanraRoHolder and checks the date order before sending.
 */
@SuppressWarnings("all")
public class SecurityAndSchedulingUIController extends AbsFragmentUIController<LanraRoPresenter> implements
        S2SPhoneAuthListener {

    /**
     * Pattern used both to write the labels and to parse them back. It is also handed to the date
     * picker so the picker reads the same text.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String CLICKED_DATE_VIEW_KEY = "CLICKED_DATE_VIEW_KEY";
    /**
     * View id of the date label last tapped. catchDialogClick has no other way to tell which label
     * a picked date belongs to, so the id is kept across state saves.
     */
    private int clickedDateViewId;
    private LanraRoRecipientsAdapter adapter;

    @BindView(R.id.title_scheduling)
    TextView titleScheduling;

    @BindView(R.id.password_btn)
    Button passwordBtn;

    @BindView(R.id.recipients_security)
    LinearLayout recipients;

    @BindView(R.id.hipaa)
    SwitchButton hipaa;

    @BindView(R.id.document_id)
    SwitchButton documentId;

    @BindView(R.id.electronic_records)
    SwitchButton electronicRecords;

    @BindView(R.id.sending_date)
    SwitchButton sendingDate;

    @BindView(R.id.expiration_date)
    SwitchButton expirationDate;

    @BindView(R.id.date_send)
    TextView sendingDateTv;

    @BindView(R.id.date_expire)
    TextView expirationDateTv;

    @BindView(R.id.send)
    RelativeLayout sendBtn;

    private String password;
    /**
     * A fixed locale makes the label text independent of the device locale, so parse can read what
     * format wrote.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
    /**
     * Lets onPhoneCheck know not to re-enable send while offline.
     */
    private boolean isConnected = true;

    public SecurityAndSchedulingUIController(S2SActivityProvider activityProvider,
                                             LanraRoPresenter presenter, S2SFragment fragment) {
        super(activityProvider, presenter, fragment);
    }

    @Override
    public boolean isDataCorrect() {
        return false;
    }

    @Override
    public void updateData(Object data) {

    }

    @Override
    public void buildUI(Object data) {
        // The cast throws ClassCastException if buildUI is given anything other than an
        // LanraRoDataContainer.
        final LanraRoDataContainer container = (LanraRoDataContainer) data;

        titleScheduling.setOnClickListener(v -> {
            showHintDialog(R.string.s2s_security_scheduling_info_hint_title,
                    R.string.s2s_security_scheduling_info_hint_message);
        });

        // One button toggles. With no password it opens the entry dialog, whose result arrives in
        // catchDialogClick. With a password set it clears it and restores the set-password look.
        passwordBtn.setOnClickListener(v -> {
            if (password == null) {
                PasswordDialogFragment.showDialog(activityProvider.getActivity(),
                        activityProvider.getActivityFragmentManager());
            } else {
                password = null;
                updatePasswordButton();
            }
        });

        sendingDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            animateViewVisibility(sendingDateTv, isChecked);
        });

        expirationDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            animateViewVisibility(expirationDateTv, isChecked);
        });

        // Both labels start at today's date, so a switch turned on without a pick shows today.
        expirationDateTv.setText(dateFormat.format(new Date()));
        sendingDateTv.setText(dateFormat.format(new Date()));

        sendingDateTv.setOnClickListener(v -> {
            // The label id is recorded before the picker opens because the picked date is routed
            // by this id.
            clickedDateViewId = sendingDateTv.getId();
            showDatePicker(sendingDateTv.getText().toString());
        });
        expirationDateTv.setOnClickListener(v -> {
            clickedDateViewId = expirationDateTv.getId();
            showDatePicker(expirationDateTv.getText().toString());
        });

        adapter = new LanraRoRecipientsAdapter(recipients, this);
        adapter.setData(container.recipients);

        // Without a settings holder the three flag switches keep their layout defaults.
        if (container.settingsHolder != null) {
            hipaa.setChecked(container.settingsHolder.hippa);
            documentId.setChecked(container.settingsHolder.documentId);
            electronicRecords.setChecked(container.settingsHolder.ersd);
        }

        // The switch is made unclickable and each touch event on it shows the permission dialog.
        // The listener returns false, so the event is not consumed.
        if (!container.isHipaaAllowed) {
            hipaa.setClickable(false);
            hipaa.setOnTouchListener((v, event) -> {
                showPermissionErrorDialog();
                return false;
            });
        }

        if (!container.isDocumentIdAllowed) {
            documentId.setClickable(false);
            documentId.setOnTouchListener((v, event) -> {
                showPermissionErrorDialog();
                return false;
            });
        }

        sendBtn.setOnClickListener(v -> onSendBtnClick());
    }

    /**
     * The date order is checked only when both switches are on; with one or neither on, the
     * request goes straight to send. Sending then expiration are passed to DateUtils.isDateBefore,
     * and a false result shows the error and blocks sending. A parse failure is only printed and
     * leaves isCorrect true, so sending goes ahead.
     */
    private void onSendBtnClick() {
        boolean isCorrect = true;

        if (sendingDate.isChecked() && expirationDate.isChecked()) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(dateFormat.parse(expirationDateTv.getText().toString()).getTime());
                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(dateFormat.parse(sendingDateTv.getText().toString()).getTime());
                if (!DateUtils.isDateBefore(cal2, cal)) {
                    isCorrect = false;
                    showCustomDialog(R.string.s2s_send_date_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isCorrect) {
            // The settings sent are built by host.createSettingsHolder rather than directly by
            // this controller.
            presenter.sendEnvelope(host.createSettingsHolder());
        }
    }

    private void showPermissionErrorDialog() {
        L2fDialogFactory.showPermissionDialog(activityProvider.getActivityFragmentManager(),
                activityProvider.getActivity());
    }

    /**
     * Called after every change to password so the button background and text follow whether one
     * is set.
     */
    private void updatePasswordButton() {
        passwordBtn.setBackgroundResource(password != null ? R.drawable.background_l2f_remove_password
                : R.drawable.background_l2f_border);
        passwordBtn.setText(password != null ? R.string.l2f_remove_password : R.string.l2f_set_password);
    }

    /**
     * The current label text and DATE_FORMAT are passed so the picker can open on the date that is
     * shown.
     */
    private void showDatePicker(String existingDate) {
        DatePickerFragment.show(activityProvider.getActivityFragmentManager(), activityProvider.getActivity(),
                existingDate, DATE_FORMAT);
    }

    /**
     * Only the tapped label id is saved here. Restore also reads a LanraRoHolder under
     * SETTINGS_SAVER_KEY, which this method does not write.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CLICKED_DATE_VIEW_KEY, clickedDateViewId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mapSaveInstanceState(savedInstanceState);
    }

    /**
     * A null bundle means a fresh start and leaves buildUI's defaults in place. Otherwise the
     * password, flags and picker target come from the bundle. Each date switch is turned on
     * exactly when its saved string is non-empty, with its label shown or hidden to match; the
     * label text itself is not restored.
     */
    private void mapSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        LanraRoHolder settingsHolder = savedInstanceState.getParcelable("SETTINGS_SAVER_KEY");
        clickedDateViewId = savedInstanceState.getInt(CLICKED_DATE_VIEW_KEY);
        password = settingsHolder.password;
        updatePasswordButton();
        hipaa.setChecked(settingsHolder.hippa);
        documentId.setChecked(settingsHolder.documentId);
        electronicRecords.setChecked(settingsHolder.ersd);

        if (TextUtils.isEmpty(settingsHolder.dateExpiration)) {
            expirationDateTv.setVisibility(View.GONE);
            expirationDate.setChecked(false);
        } else {
            expirationDateTv.setVisibility(View.VISIBLE);
            expirationDate.setChecked(true);
        }

        if (TextUtils.isEmpty(settingsHolder.sendingDate)) {
            sendingDateTv.setVisibility(View.GONE);
            sendingDate.setChecked(false);
        } else {
            sendingDateTv.setVisibility(View.VISIBLE);
            sendingDate.setChecked(true);
        }
    }

    /**
     * Send stays disabled while offline whatever the phone check says.
     */
    @Override
    public void onConnectionLost() {
        isConnected = false;
        sendBtn.setEnabled(false);
    }

    /**
     * Re-enables send, then has the adapter recheck its recipients.
     */
    @Override
    public void onConnectionSuccess() {
        isConnected = true;
        sendBtn.setEnabled(true);
        adapter.checkRecipientsState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Routes dialog results by id. The date picker delivers a Calendar and the password dialog
     * delivers a String, and both are cast without checks.
     */
    @Override
    public void catchDialogClick(Object data, int dialogId) {
        if (dialogId == DatePickerFragment.ID) {
            provideDateSelection((Calendar) data);
        }
        if (dialogId == PasswordDialogFragment.ID) {
            password = (String) data;
            updatePasswordButton();
        }
    }

    /**
     * A date not after the current one is rejected first. For the sending label with expiration
     * on, the pick and the expiration date are passed to DateUtils.isDateAfter; for the expiration
     * label with sending on, the sending date and the pick go to isDateBefore. A false result
     * shows the matching error and leaves the label unchanged. If the other label fails to parse,
     * the failure is printed and the pick is accepted.
     */
    private void provideDateSelection(Calendar data) {
        boolean withExpiredDate = true;
        if (!DateUtils.isDateAfterCurrent(data)) {
            showCustomDialog(R.string.s2s_previous_date_error);
            return;
        }
        // Any id other than the sending label's, including the initial 0, is treated as the
        // expiration label.
        if (clickedDateViewId == sendingDateTv.getId()) {
            if (expirationDate.isChecked()) {
                try {
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTimeInMillis(dateFormat.parse(expirationDateTv.getText().toString()).getTime());
                    if (!DateUtils.isDateAfter(data, cal2)) {
                        withExpiredDate = false;
                        showCustomDialog(R.string.s2s_send_date_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (withExpiredDate) {
                sendingDateTv.setText(dateFormat.format(data.getTime()));
            }
        } else {
            if (sendingDate.isChecked()) {
                try {
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTimeInMillis(dateFormat.parse(sendingDateTv.getText().toString()).getTime());
                    if (!DateUtils.isDateBefore(cal2, data)) {
                        withExpiredDate = false;
                        showCustomDialog(R.string.s2s_expire_date_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (withExpiredDate) {
                expirationDateTv.setText(dateFormat.format(data.getTime()));
            }
        }
    }

    /**
     * Phone-auth changes to a recipient go straight to the presenter.
     */
    @Override
    public void savePhoneAuth(S2SRecipient recipient) {
        presenter.updateRecipient(recipient);
    }

    /**
     * The phone check result sets send only while connected, so it cannot override
     * onConnectionLost.
     */
    @Override
    public void onPhoneCheck(boolean isCorrect) {
        if (isConnected) {
            sendBtn.setEnabled(isCorrect);
        }
    }

    /**
     * A date is stored only when its switch is on and is null otherwise, so a visible label with
     * its switch off sends no date. The password is null when none is set.
     */
    @Override
    public LanraRoHolder createControllerSettingsHolder() {
        LanraRoHolder settingsHolder = new LanraRoHolder();

        settingsHolder.hippa = hipaa.isChecked();
        settingsHolder.documentId = documentId.isChecked();
        settingsHolder.ersd = electronicRecords.isChecked();
        settingsHolder.sendingDate = sendingDate.isChecked() ? sendingDateTv.getText().toString() : null;
        settingsHolder.dateExpiration = expirationDate.isChecked() ? expirationDateTv.getText().toString() : null;
        settingsHolder.password = password;

        return settingsHolder;
    }
}
