/*
 * Drives the scheduling section of the signing screen: protection toggles, an optional password,
 * optional send and expiration dates, the recipients list and the send button. bindData wires
 * every listener and must run before the other calls, because it creates the recipients presenter.
 * Each date field opens a picker whose result comes back through onDialogResult, and
 * clickedDateViewId remembers which field asked. Each pick is checked against today and against
 * the other date before it is written. collectSettings turns the current views into a
 * SigningSettings, and validateAndSend checks the date order again before handing the gathered
 * settings to the presenter.
 */
package lanraro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.s2s.ui.LanraRoPresenter;

import com.dratavo.R;
import com.dratavo.databinding.FragmentLanraRoBinding;
import com.dalreza.s2s.model.data.Participant;
import com.dalreza.s2s.model.data.SignatureSession;
import com.dalreza.s2s.model.data.SigningSettings;

import app.dalletro.ui.L2fDialogs;
import app.dalletro.ui.PasswordDialog;

import app.common.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.sharing.mvp.ShareNavigator;

import app.status.RecipientsPresenter;

import app.dialog.DateTimePickerDialog;

import callback.StateListener;

import mvp.BaseMvpFragment;
import mvp.PresenterContext;

public class SchedulingPresenter extends BaseMvpFragment<LanraRoPresenter, FragmentLanraRoBinding>
        implements StateListener {

    /**
     * Fixed to Locale.US so the text written into the date fields and parsed back out uses the
     * same digits and pattern on every device locale. The same pattern string is passed to the
     * picker.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private RecipientsPresenter recipientsPresenter;
    /**
     * Id of the date field that opened the picker. It is kept across recreation through
     * onSaveInstanceState so that the picker result updates the right field.
     */
    private int clickedDateViewId;
    /**
     * Null means no password is set. The password button opens the dialog when this is null and
     * clears the value when one exists.
     */
    private String password;
    /**
     * Cleared by disableSending so that onLoadingChanged stops changing the send button until
     * enableSending runs.
     */
    private boolean sendEnabled = true;

    public SchedulingPresenter(ShareNavigator navigator,
                               LanraRoPresenter fragmentPresenter,
                               PresenterContext presenterContext,
                               FragmentLanraRoBinding binding) {
        super(navigator, fragmentPresenter, presenterContext, binding);
    }

    @Override
    public boolean isDirty() {
        return false;
    }


    private void onSchedulingHintClicked(View v) {
        showHint(R.string.s2s_security_scheduling_info_hint_title, R.string.s2s_security_scheduling_info_hint_message);
    }

    private void onPasswordClicked(View v) {
        if (password == null) {
            PasswordDialog.show(navigator.j5(), navigator.f3());
        } else {
            password = null;
            updatePasswordButton();
        }
    }

    private void onSendingDateToggled(CompoundButton buttonView, boolean isChecked) {
        setVisible(binding.s2sSecurityScheduling.dateSend, isChecked);
    }

    private void onExpirationDateToggled(CompoundButton buttonView, boolean isChecked) {
        setVisible(binding.s2sSecurityScheduling.dateExpire, isChecked);
    }

    private void onSendDateClicked(View v) {
        clickedDateViewId = binding.s2sSecurityScheduling.dateSend.getId();

        openDatePicker(binding.s2sSecurityScheduling.dateSend.getText().toString());
    }

    private void onExpireDateClicked(View v) {
        clickedDateViewId = binding.s2sSecurityScheduling.dateExpire.getId();

        openDatePicker(binding.s2sSecurityScheduling.dateExpire.getText().toString());
    }

    private boolean onHipaaTouched(View v, MotionEvent event) {
        hideKeyboard();

        // Returning false leaves the touch unconsumed, so the view's own touch handling still runs
        // after the dialog call.
        return false;
    }

    private boolean onDocumentIdTouched(View v, MotionEvent event) {
        hideKeyboard();

        return false;
    }

    private void onSendClicked(View v) {
        validateAndSend();
    }

    @Override
    public SigningSettings collectSettings() {
        SigningSettings settings = new SigningSettings();

        settings.hippa = binding.s2sSecurityScheduling.hipaa.isChecked();
        settings.documentId = binding.s2sSecurityScheduling.documentId.isChecked();
        settings.ersd = binding.s2sSecurityScheduling.electronicRecords.isChecked();

        // The send date text goes into senderEmail and the expiration date into senderName. Each
        // is null when its toggle is off, and restoreSavedState reads a null or empty value as the
        // toggle being off.
        settings.senderEmail = binding.s2sSecurityScheduling.sendingDate.isChecked() ?
                binding.s2sSecurityScheduling.dateSend.getText().toString() : null;

        settings.senderName = binding.s2sSecurityScheduling.expirationDate.isChecked() ?
                binding.s2sSecurityScheduling.dateExpire.getText().toString() : null;

        // The password is carried in the message field.
        settings.message = password;

        return settings;
    }

    @Override
    public void applyDocuments(Object data) {
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        restoreSavedState(savedInstanceState);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        SigningSettings settings = savedInstanceState.getParcelable("SETTINGS_SAVER_KEY");
        // getInt returns 0 when the key is missing, and onDateSelected then treats the pick as
        // being for the expiration field.
        clickedDateViewId = savedInstanceState.getInt("CLICKED_DATE_VIEW_KEY");

        password = settings.message;
        updatePasswordButton();

        binding.s2sSecurityScheduling.hipaa.setChecked(settings.hippa);
        binding.s2sSecurityScheduling.documentId.setChecked(settings.documentId);
        binding.s2sSecurityScheduling.electronicRecords.setChecked(settings.ersd);

        // A null or empty date string turns the toggle off and hides the field. Visibility is set
        // directly here as well as through the toggle.
        if (TextUtils.isEmpty(settings.senderName)) {
            binding.s2sSecurityScheduling.dateExpire.setVisibility(View.GONE);
            binding.s2sSecurityScheduling.expirationDate.setChecked(false);
        } else {
            binding.s2sSecurityScheduling.dateExpire.setVisibility(View.VISIBLE);
            binding.s2sSecurityScheduling.expirationDate.setChecked(true);
        }

        if (TextUtils.isEmpty(settings.senderEmail)) {
            binding.s2sSecurityScheduling.dateSend.setVisibility(View.GONE);
            binding.s2sSecurityScheduling.sendingDate.setChecked(false);
        } else {
            binding.s2sSecurityScheduling.dateSend.setVisibility(View.VISIBLE);
            binding.s2sSecurityScheduling.sendingDate.setChecked(true);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bindData(Object data) {
        SignatureSession session = (SignatureSession) data;

        binding.s2sSecurityScheduling.titleScheduling.setOnClickListener(this::onSchedulingHintClicked);
        binding.s2sSecurityScheduling.passwordBtn.setOnClickListener(this::onPasswordClicked);
        binding.s2sSecurityScheduling.sendingDate.setOnCheckedChangeListener(this::onSendingDateToggled);
        binding.s2sSecurityScheduling.expirationDate.setOnCheckedChangeListener(this::onExpirationDateToggled);

        // Both fields start with today's date, so a toggle that is switched on shows a parseable
        // value right away.
        binding.s2sSecurityScheduling.dateExpire.setText(dateFormat.format(new Date()));
        binding.s2sSecurityScheduling.dateSend.setText(dateFormat.format(new Date()));
        binding.s2sSecurityScheduling.dateSend.setOnClickListener(this::onSendDateClicked);
        binding.s2sSecurityScheduling.dateExpire.setOnClickListener(this::onExpireDateClicked);

        // This class is passed in as the StateListener, so participant edits come back through
        // onEntryUpdated.
        recipientsPresenter = new RecipientsPresenter(binding.s2sSecurityScheduling.recipientsSecurity, this);
        recipientsPresenter.setParticipants(session.participants);

        SigningSettings settings = session.settings;
        if (settings != null) {
            binding.s2sSecurityScheduling.hipaa.setChecked(settings.hippa);
            binding.s2sSecurityScheduling.documentId.setChecked(session.settings.documentId);
            binding.s2sSecurityScheduling.electronicRecords.setChecked(session.settings.ersd);
        }

        // For a session that is not a draft the HIPAA box can't be toggled by a click; a touch
        // still reaches onHipaaTouched.
        if (!session.isDraft) {
            binding.s2sSecurityScheduling.hipaa.setClickable(false);
            binding.s2sSecurityScheduling.hipaa.setOnTouchListener(this::onHipaaTouched);
        }

        // Same lock as above, applied to the document id box and keyed on the session not being
        // signed.
        if (!session.isSigned) {
            binding.s2sSecurityScheduling.documentId.setClickable(false);
            binding.s2sSecurityScheduling.documentId.setOnTouchListener(this::onDocumentIdTouched);
        }

        binding.btnsContainer.send.setOnClickListener(this::onSendClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDialogResult(Object data, int requestCode) {
        // date picker result
        if (requestCode == 10000) {
            onDateSelected((Calendar) data);
        }

        // password dialog result
        if (requestCode == 12325) {
            password = (String) data;
            updatePasswordButton();
        }
    }

    private void validateAndSend() {
        // The order check runs only when both dates are enabled, and a parse failure is logged
        // while sending goes ahead. Example: a send date one day after the expiration date shows
        // the error and returns without sending.
        if (binding.s2sSecurityScheduling.sendingDate.isChecked() && binding.s2sSecurityScheduling.expirationDate.isChecked()) {
            try {
                Calendar expCalendar = Calendar.getInstance();
                expCalendar.setTimeInMillis(dateFormat.parse(binding.s2sSecurityScheduling.dateExpire.getText().toString()).getTime());

                Calendar sendCalendar = Calendar.getInstance();
                sendCalendar.setTimeInMillis(dateFormat.parse(binding.s2sSecurityScheduling.dateSend.getText().toString()).getTime());

                if (!DateUtils2.isSameOrBefore(sendCalendar, expCalendar)) {
                    showError(R.string.s2s_send_date_error);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        presenter.send(presenterContext.collectAllSettings());
    }

    private void onDateSelected(Calendar calendar) {
        // Past days are rejected first for either field, before any comparison with the other
        // date.
        if (!DateUtils2.isTodayOrFuture(calendar)) {
            showError(R.string.s2s_previous_date_error);
            return;
        }

        TextView textView;
        // Any other id, including the default 0, is treated as the expiration field.
        if (clickedDateViewId == binding.s2sSecurityScheduling.dateSend.getId()) {
            if (binding.s2sSecurityScheduling.expirationDate.isChecked()) {
                try {
                    Calendar expCalendar = Calendar.getInstance();
                    expCalendar.setTimeInMillis(dateFormat.parse(binding.s2sSecurityScheduling.dateExpire.getText().toString()).getTime());

                    // A new send date is accepted only if it is the same as or before the current
                    // expiration date. A parse failure skips the check and keeps the pick.
                    if (!DateUtils2.isSameOrBefore(calendar, expCalendar)) {
                        showError(R.string.s2s_send_date_error);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            textView = binding.s2sSecurityScheduling.dateSend;
        } else {
            if (binding.s2sSecurityScheduling.sendingDate.isChecked()) {
                try {
                    Calendar sendCalendar = Calendar.getInstance();
                    sendCalendar.setTimeInMillis(dateFormat.parse(binding.s2sSecurityScheduling.dateSend.getText().toString()).getTime());

                    // Mirror of the send-date check: the new expiration date must fall on or after
                    // the current send date, so picking the day before the send date is refused.
                    if (!DateUtils2.isSameOrBefore(sendCalendar, calendar)) {
                        showError(R.string.s2s_expire_date_error);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            textView = binding.s2sSecurityScheduling.dateExpire;
        }

        // The pick is written in the same pattern used for parsing, so later comparisons and
        // collectSettings read it back consistently.
        textView.setText(dateFormat.format(calendar.getTime()));
    }

    private void openDatePicker(String dateString) {
        DateTimePickerDialog.showDatePicker(navigator.f3(), navigator.j5(), dateString, "yyyy-MM-dd");
    }

    private void hideKeyboard() {
        // Called by both touch handlers. It only forwards navigator's f3 and j5 to
        // L2fDialogs.showPermissionDialog.
        L2fDialogs.showPermissionDialog(navigator.f3(), navigator.j5());
    }

    private void updatePasswordButton() {
        // Background and label both follow whether a password is stored, so this must run after
        // every change to password.
        binding.s2sSecurityScheduling.passwordBtn.setBackgroundResource(password != null ?
                R.drawable.background_l2f_remove_password : R.drawable.background_l2f_border);
        binding.s2sSecurityScheduling.passwordBtn.setText(password != null ? R.string.l2f_remove_password : R.string.l2f_set_password);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only the clicked date id is written here.
        bundle.putInt("CLICKED_DATE_VIEW_KEY", clickedDateViewId);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        if (sendEnabled) {
            // While sending is allowed, the button's enabled state is set straight from the
            // loading flag; after disableSending the flag is ignored.
            binding.btnsContainer.send.setEnabled(loading);
        }
    }

    @Override
    public void enableSending() {
        sendEnabled = true;

        binding.btnsContainer.send.setEnabled(true);

        // Requires bindData to have run first, since recipientsPresenter is created there.
        recipientsPresenter.refresh();
    }

    @Override
    public void disableSending() {
        sendEnabled = false;

        binding.btnsContainer.send.setEnabled(false);
    }

    @Override
    public void onEntryUpdated(Participant entry) {
        // Called by RecipientsPresenter when a participant changes; the edit goes straight to the
        // presenter.
        presenter.updateParticipant(entry);
    }
}
