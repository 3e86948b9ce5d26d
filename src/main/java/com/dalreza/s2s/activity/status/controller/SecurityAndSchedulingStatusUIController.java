/*
 * Drives the security and scheduling section of a status screen. buildUI fills the HIPAA,
 * document-ID, password and sending/expiration date controls from an S2SStatus and wires their
 * listeners. Date-picker and password-dialog results come back through catchDialogClick, and
 * clickedDateViewId records which date field opened the picker. Apply checks the date pair and
 * passes a S2SStatusSettingsContainer from createSettingsContainer to the presenter. The same
 * container is saved to and restored from the instance-state bundle, while the connection
 * callbacks and isSettingsEnabled decide whether Apply can be pressed.
 */
package com.dalreza.s2s.activity.status.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dratavo.editor.fragment.DatePickerFragment;
import com.dalreza.dalletro.utils.PasswordDialogFragment;
import com.dalreza.s2s.activity.status.S2SStatusPresenter;
import com.dalreza.s2s.adapter.LanraRoRecipientsAdapter;
import com.dalreza.s2s.adapter.listeners.S2SPhoneAuthListener;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.S2SStatus;
import com.dalreza.s2s.model.data.S2SStatusSettingsContainer;
import com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SecurityAndSchedulingStatusUIController extends AbsActivityUIController<S2SStatusPresenter> {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String SETTINGS_KEY = "SETTINGS_KEY";
    private static final String CLICKED_DATE_VIEW_KEY = "CLICKED_DATE_VIEW_KEY";
    /**
     * Id of the date TextView whose picker is open. It is saved across recreation so the picker
     * result reaches the right field, and it stays 0 until a date view is clicked.
     */
    private int clickedDateViewId;
    /**
     * Current password; null or empty means none is set. The password button clears it and the
     * password dialog result sets it.
     */
    private String password;
    /**
     * Locale.US keeps the yyyy-MM-dd digits and order fixed whatever the device locale. The same
     * instance formats dates for display and parses the displayed text back.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
    @BindView(R.id.title_scheduling)
    TextView titleScheduling;
    @BindView(R.id.password_btn)
    Button passwordBtn;
    @BindView(R.id.recipients_security)
    LinearLayout recipientsSecurity;
    @BindView(R.id.hipaa)
    SwitchButton hipaa;
    @BindView(R.id.document_id)
    SwitchButton documentId;
    @BindView(R.id.sending_date)
    SwitchButton sendingDate;
    @BindView(R.id.expiration_date)
    SwitchButton expirationDate;
    @BindView(R.id.date_send)
    TextView sendingDateTv;
    @BindView(R.id.date_expire)
    TextView expirationDateTv;
    @BindView(R.id.electronic_records_container)
    LinearLayout electronicRecordsContainer;
    @BindView(R.id.apply)
    Button apply;

    /**
     * Created in buildUI and null before it runs, which onConnectionSuccess checks for.
     */
    private LanraRoRecipientsAdapter securityRecipientsAdapter;

    /**
     * Only disableSecutirySection clears this, and nothing sets it back. onConnectionSuccess
     * re-enables Apply only while it is true.
     */
    private boolean isSettingsEnabled = true;

    public SecurityAndSchedulingStatusUIController(AppCompatActivity activity, S2SStatusPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void buildUI(Object data) {
        // data must be an S2SStatus; any other type throws ClassCastException here.
        S2SStatus status = (S2SStatus) data;
        apply.setOnClickListener((view) -> onApplyBtnClick());
        titleScheduling.setOnClickListener((view) -> {
            showHintDialog(R.string.s2s_security_scheduling_info_hint_title, R.string.s2s_security_scheduling_info_hint_message);
        });
        // The button toggles. With no password it opens the password dialog, whose result arrives
        // in catchDialogClick; with one it clears the password on the spot.
        passwordBtn.setOnClickListener(view -> {
            if(password == null) {
                PasswordDialogFragment.showDialog(activityWeakReference.get(), activityWeakReference.get().getSupportFragmentManager());
            } else {
                password = null;
                updatePasswordButton();
            }
        });

        electronicRecordsContainer.setVisibility(View.GONE); // hide the Electronic Records section

        // Today's date is the default text, so a date switch turned on later shows a parseable
        // date rather than an empty field.
        this.expirationDateTv.setText(dateFormat.format(Calendar.getInstance().getTime()));
        this.sendingDateTv.setText(dateFormat.format(Calendar.getInstance().getTime()));
        // When HIPAA is not allowed, clicks no longer toggle the switch and touching it shows the
        // payment message. Returning false leaves the touch event unconsumed.
        if (!status.isHipaaAllowed) {
           hipaa.setClickable(false);
           hipaa.setOnTouchListener((v, event) -> {
                showPermissionErrorDialog();
                return false;
           });
        }
        if (!status.isDocumentIdAllowed) {
            documentId.setClickable(false);
            documentId.setOnTouchListener((v, event) -> {
                showPermissionErrorDialog();
                return false;
            });
        }
        password = status.password;
        updatePasswordButton();
        hipaa.setChecked(status.hippa);
        documentId.setChecked(status.documentId);


        // An empty flowExpiration means no expiration, so the switch is off and the date hidden.
        // Otherwise the stored text is parsed and reformatted with the same pattern, and text that
        // fails to parse falls back to today.
        if (TextUtils.isEmpty(status.flowExpiration)) {
            this.expirationDateTv.setVisibility(View.GONE);
            this.expirationDate.setChecked(false);
        } else {
            this.expirationDateTv.setVisibility(View.VISIBLE);
            this.expirationDate.setChecked(true);
            try {
                expirationDateTv.setText(dateFormat.format(dateFormat.parse(status.flowExpiration)));
            } catch (Exception e) {
                e.printStackTrace();
                expirationDateTv.setText(dateFormat.format(Calendar.getInstance().getTime()));
            }
        }
        if (TextUtils.isEmpty(status.flowStart)) {
            this.sendingDateTv.setVisibility(View.GONE);
            this.sendingDate.setChecked(false);
        } else {
            this.sendingDateTv.setVisibility(View.VISIBLE);
            this.sendingDate.setChecked(true);
            try {
                sendingDateTv.setText(dateFormat.format(dateFormat.parse(status.flowStart)));
            } catch (Exception e) {
                e.printStackTrace();
                sendingDateTv.setText(dateFormat.format(Calendar.getInstance().getTime()));
            }
        }
        // The sending-date switch and text are enabled only when scheduledStatus is non-zero.
        // disableSecutirySection below can still disable them.
        this.sendingDate.setEnabled(status.scheduledStatus != 0);
        this.sendingDateTv.setEnabled(status.scheduledStatus != 0);
        // The switches only show or hide the date text and leave the text itself in place.
        // createSettingsContainer drops a date only when its switch is off.
        this.sendingDate.setOnCheckedChangeListener((button, isChecked) -> this.sendingDateTv.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        this.expirationDate.setOnCheckedChangeListener((button, isChecked) -> this.expirationDateTv.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // Each date view stores its id before opening the picker, preset with its current text, so
        // provideDateSelection knows which field the chosen date belongs to.
        this.sendingDateTv.setOnClickListener(v -> {
            clickedDateViewId = sendingDateTv.getId();
            showDatePicker(sendingDateTv.getText().toString());
        });
        this.expirationDateTv.setOnClickListener(v -> {
            clickedDateViewId = expirationDateTv.getId();
            showDatePicker(expirationDateTv.getText().toString());
        });

        // For any status other than 4, the recipients are shown without a phone-auth listener and
        // every security control plus Apply is locked. For 4, the listener saves recipient changes
        // through the presenter and ties Apply's enabled state to the phone check.
        if(status.status != 4) {
            securityRecipientsAdapter = new LanraRoRecipientsAdapter(recipientsSecurity, null);
            securityRecipientsAdapter.setData(status.recipients);
            disableSecutirySection();
        } else {
            securityRecipientsAdapter = new LanraRoRecipientsAdapter(recipientsSecurity, new S2SPhoneAuthListener() {
                @Override
                public void savePhoneAuth(S2SRecipient recipient) {
                    presenter.updateRecipient(recipient);
                }

                @Override
                public void onPhoneCheck(boolean selected) {
                    // While offline the phone check leaves Apply alone, so the disabling done in
                    // onConnectionLost is not undone.
                    if (isConnectionLost()) {
                        return;
                    }

                    apply.setEnabled(selected);
                }
            });
            securityRecipientsAdapter.setData(status.recipients);
        }
    }

    /**
     * Disables every editable control and clears isSettingsEnabled, so a later onConnectionSuccess
     * does not turn Apply back on.
     */
    private void disableSecutirySection() {
        hipaa.setEnabled(false);
        documentId.setEnabled(false);
        passwordBtn.setEnabled(false);
        sendingDate.setEnabled(false);
        sendingDateTv.setEnabled(false);
        expirationDate.setEnabled(false);
        expirationDateTv.setEnabled(false);
        apply.setEnabled(false);
        isSettingsEnabled = false;
    }

    @Override
    public void onConnectionSuccess() {
        super.onConnectionSuccess();
        // On reconnect, Apply follows isSettingsEnabled and the recipients re-check their state.
        // The adapter is absent if buildUI has not run yet.
        apply.setEnabled(isSettingsEnabled);
        if (securityRecipientsAdapter != null) {
            securityRecipientsAdapter.checkRecipientsState();
        }
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        apply.setEnabled(false);
    }

    /**
     * Shown when a locked HIPAA or document-ID switch is touched. The bundle carries a
     * ROUTE_TO_PAYMENT argument along with the payment message.
     */
    private void showPermissionErrorDialog() {
        Bundle arguments = new Bundle();
        arguments.putString("ROUTE_TO_PAYMENT", "mock");
        showCustomDialog(activityWeakReference.get().getString(R.string.payment_message), arguments);
    }

    /**
     * With both dates on, DateUtils.isDateBefore(send, expire) must hold or an error is shown and
     * nothing is sent. A parse failure is only logged, and the update still goes out. With either
     * date off, no check is made.
     */
    private void onApplyBtnClick() {
        if (this.sendingDate.isChecked() && this.expirationDate.isChecked()) {
            try {
                Calendar expireDate = Calendar.getInstance();
                expireDate.setTimeInMillis(dateFormat.parse(expirationDateTv.getText().toString()).getTime());
                Calendar sendDate = Calendar.getInstance();
                sendDate.setTimeInMillis(dateFormat.parse(sendingDateTv.getText().toString()).getTime());
                if (!DateUtils.isDateBefore(sendDate, expireDate)) {
                    showCustomDialog(R.string.s2s_send_date_error);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        presenter.updateEnvelope(createSettingsContainer());
    }

    /**
     * The picker is preset with the field's current text in the same yyyy-MM-dd pattern as
     * dateFormat. Its result returns to catchDialogClick with DatePickerFragment.ID.
     */
    private void showDatePicker(String date) {
        DatePickerFragment.show(activityWeakReference.get().getSupportFragmentManager(), activityWeakReference.get(), date, "yyyy-MM-dd");
    }

    /**
     * Null and the empty string both count as no password, and the button then offers to set one.
     * Otherwise it offers removal with its own background.
     */
    private void updatePasswordButton() {
        boolean hasPassword = !(TextUtils.isEmpty(password));
        passwordBtn.setBackgroundResource(hasPassword ? R.drawable.background_l2f_remove_password : R.drawable.background_l2f_border);
        passwordBtn.setText(hasPassword ? R.string.l2f_remove_password : R.string.l2f_set_password);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the picker target and the current control values are saved. A picker or dialog
        // result arriving after recreation therefore still applies to the restored controls.
        outState.putInt(CLICKED_DATE_VIEW_KEY, clickedDateViewId);
        outState.putParcelable(SETTINGS_KEY, createSettingsContainer());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        clickedDateViewId = savedInstanceState.getInt(CLICKED_DATE_VIEW_KEY);
        // A non-empty saved date turns its switch on and shows that text verbatim. An empty or
        // missing one turns the switch off and hides the field.
        S2SStatusSettingsContainer settingsContainer = savedInstanceState.getParcelable(SETTINGS_KEY);
        password = settingsContainer.password;
        this.sendingDate.setChecked(!TextUtils.isEmpty(settingsContainer.sendingDate));
        if (TextUtils.isEmpty(settingsContainer.sendingDate)) {
            this.sendingDateTv.setVisibility(View.GONE);
        } else {
            this.sendingDateTv.setVisibility(View.VISIBLE);
            this.sendingDateTv.setText(settingsContainer.sendingDate);
        }
        this.expirationDate.setChecked(!TextUtils.isEmpty(settingsContainer.dateExpiration));
        if (TextUtils.isEmpty(settingsContainer.dateExpiration)) {
            this.expirationDateTv.setVisibility(View.GONE);
        } else {
            this.expirationDateTv.setVisibility(View.VISIBLE);
            this.expirationDateTv.setText(settingsContainer.dateExpiration);
        }
        hipaa.setChecked(settingsContainer.hippa);
        documentId.setChecked(settingsContainer.documentId);
        password = settingsContainer.password;
        updatePasswordButton();
    }

    private S2SStatusSettingsContainer createSettingsContainer() {
        S2SStatusSettingsContainer settingsContainer = new S2SStatusSettingsContainer();
        // An unchecked switch yields null for its date, so hidden date text is never sent. Checked
        // dates go out as the displayed yyyy-MM-dd text.
        settingsContainer.dateExpiration = this.expirationDate.isChecked() ? expirationDateTv.getText().toString() : null;
        settingsContainer.sendingDate = this.sendingDate.isChecked() ? this.sendingDateTv.getText().toString() : null;
        settingsContainer.documentId = this.documentId.isChecked();
        settingsContainer.hippa = this.hipaa.isChecked();
        settingsContainer.password = password;
        return settingsContainer;
    }

    /**
     * Dispatches dialog results by request code. The date picker delivers a Calendar, and the
     * password dialog delivers a String that replaces the current password.
     */
    @Override
    public void catchDialogClick(Object data, int requestCode) {
        // date picker result
        if (requestCode == DatePickerFragment.ID) {
            provideDateSelection((Calendar) data);
        }
        // password dialog result
        if (requestCode == PasswordDialogFragment.ID) {
            password = (String) data;
            updatePasswordButton();
        }
    }

    private void provideDateSelection(Calendar calendar) {
        // Rejects any date that DateUtils.isDateAfterCurrent does not accept. The date is then
        // written to the sending field when clickedDateViewId matches it, and to the expiration
        // field for any other id, including the initial 0.
        if (!DateUtils.isDateAfterCurrent(calendar)) {
            showCustomDialog(R.string.s2s_previous_date_error);
            return;
        }
        if (clickedDateViewId == this.sendingDateTv.getId()) {
            // When expiration is on, the new sending date is rejected with the send-date error if
            // DateUtils.isDateAfter(calendar, expireDate) returns false. If the expiration text
            // fails to parse, the check is skipped and the date is accepted.
            if (this.expirationDate.isChecked()) {
                try {
                    Calendar expireDate = Calendar.getInstance();
                    expireDate.setTimeInMillis(dateFormat.parse(expirationDateTv.getText().toString()).getTime());
                    if (!DateUtils.isDateAfter(calendar, expireDate)) {
                        showCustomDialog(R.string.s2s_send_date_error);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.sendingDateTv.setText(dateFormat.format(calendar.getTime()));
        } else {
            // When sending is on, the new expiration must pass DateUtils.isDateBefore(sendDate,
            // calendar). Otherwise the expire-date error is shown and the field stays unchanged.
            if (this.sendingDate.isChecked()) {
                try {
                    Calendar sendDate = Calendar.getInstance();
                    sendDate.setTimeInMillis(dateFormat.parse(sendingDateTv.getText().toString()).getTime());
                    if (!DateUtils.isDateBefore(sendDate, calendar)) {
                        showCustomDialog(R.string.s2s_expire_date_error);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.expirationDateTv.setText(dateFormat.format(calendar.getTime()));
        }
    }
}
