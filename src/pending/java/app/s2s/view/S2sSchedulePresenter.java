/*
 * Drives the scheduling and security section of a flow status screen: it fills the switches, date
 * fields and password button from a FlowDetails in bindModel, validates dates chosen in a picker,
 * and sends the collected FlowOptions to the presenter data when Apply is pressed. Picker and
 * password-dialog results come back through update, matched by request code. The date rules are
 * that a picked date may not be in the past and that the send date may not fall after the expiry
 * date. The same FlowOptions built from the current widgets is written by onSaveInstanceState and
 * read back by restoreState, so the section survives activity recreation.
 */
package app.s2s.view;

import app.common.DateUtils2;
import app.dialog.DateTimePickerDialog;
import app.dalletro.ui.PasswordDialog;
import app.status.RecipientsPresenter;
import callback.StateListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;
import com.dratavo.databinding.ActivityS2sStatusBinding;
import com.dalreza.s2s.model.data.FlowDetails;
import com.dalreza.s2s.model.data.FlowOptions;
import com.dalreza.s2s.model.data.Participant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.s2s.presenter.DocumentsPresenterData;

public class S2sSchedulePresenter extends S2SStatusPresenter<DocumentsPresenterData> {

    private static final String SETTINGS_KEY = "SETTINGS_KEY";
    private static final String CLICKED_DATE_VIEW_KEY = "CLICKED_DATE_VIEW_KEY";

    /**
     * Single pattern used both to show dates in the two date fields and to parse them back, so the
     * field text must stay in this form for the date comparisons to work.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Null means no password; a non-null value makes the password button clear it instead of
     * opening the dialog.
     */
    private String password;

    private RecipientsPresenter recipientsHelper;

    /**
     * View id of the date field whose picker is open, so the picker result written by onDatePicked
     * lands in the right field; it is saved across recreation for that reason.
     */
    private int clickedDateViewId;

    /**
     * Remembers that disableControls ran, so onPause can keep the Apply button disabled.
     */
    private boolean applyEnabled = true;

    public S2sSchedulePresenter(AppCompatActivity activityRef,
                                ActivityS2sStatusBinding binding,
                                DocumentsPresenterData data) {
        super(activityRef, binding, data);
    }

    private void onSchedulingInfoClick(View v) {
        showInfoDialog(R.string.s2s_security_scheduling_info_hint_title,
                R.string.s2s_security_scheduling_info_hint_message);
    }

    /**
     * Toggle: with no password the dialog is opened, and its result arrives in update; with a
     * password set, a click drops it and refreshes the button.
     */
    private void onPasswordClick(View v) {
        if (password == null) {
            PasswordDialog.show(activityRef.get(), activityRef.get().getSupportFragmentManager());
        } else {
            password = null;
            updatePasswordButton();
        }
    }

    /**
     * Returns false so the touch is not consumed; bindModel has already made the switch
     * non-clickable, so the touch only opens the payment dialog.
     */
    private boolean onHipaaTouch(View v, MotionEvent ev) {
        showPaymentDialog();

        return false;
    }

    private boolean onDocumentIdTouch(View v, MotionEvent ev) {
        showPaymentDialog();

        return false;
    }

    /**
     * Shows the send date field only while its switch is on; buildSettings reads the same switch
     * to decide whether the date is sent.
     */
    private void onSendingDateToggled(CompoundButton buttonView, boolean isChecked) {
        binding.s2sSecurityScheduling.dateSend.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void onExpirationDateToggled(CompoundButton buttonView, boolean isChecked) {
        binding.s2sSecurityScheduling.dateExpire.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * The current field text is passed as the picker's starting date, in the same yyyy-MM-dd form.
     */
    private void onDateSendClick(View v) {
        clickedDateViewId = binding.s2sSecurityScheduling.dateSend.getId();

        showDatePicker(binding.s2sSecurityScheduling.dateSend.getText().toString());
    }

    private void onDateExpireClick(View v) {
        clickedDateViewId = binding.s2sSecurityScheduling.dateExpire.getId();

        showDatePicker(binding.s2sSecurityScheduling.dateExpire.getText().toString());
    }

    /**
     * The order check runs only when both switches are on. For example, a send date on the 10th
     * with expiry on the 9th fails isSameOrBefore, shows the error and applies nothing. If either
     * field fails to parse, the exception is only printed and the settings are still applied.
     */
    private void saveSettings() {
        if (binding.s2sSecurityScheduling.sendingDate.isChecked() && binding.s2sSecurityScheduling.expirationDate.isChecked()) {
            try {
                Calendar cal1 = Calendar.getInstance();
                cal1.setTimeInMillis(dateFormat.parse(binding.s2sSecurityScheduling.dateExpire.getText().toString()).getTime());

                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(dateFormat.parse(binding.s2sSecurityScheduling.dateSend.getText().toString()).getTime());

                if (! DateUtils2.isSameOrBefore(cal2, cal1)) {
                    showErrorDialog(R.string.s2s_send_date_error);

                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when the dates pass the check, when either switch is off, or after a parse
        // failure.
        data.applySettings(buildSettings());
    }

    /**
     * Two checks run in order: first the picked date must be today or later, then it is compared
     * with the other date field, but only when that field's switch is on. A parse failure of the
     * other field skips the comparison and the date is still written.
     */
    private void onDatePicked(Calendar date) {
        if (! DateUtils2.isTodayOrFuture(date)) {
            showErrorDialog(R.string.s2s_previous_date_error);

            return;
        }

        if (clickedDateViewId == binding.s2sSecurityScheduling.dateSend.getId()) {
            if (binding.s2sSecurityScheduling.expirationDate.isChecked()) {
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(dateFormat.parse(binding.s2sSecurityScheduling.dateExpire.getText().toString()).getTime());

                    // The send date must be on or before the expiry date, the same check as in
                    // saveSettings.
                    if (! DateUtils2.isSameOrBefore(date, cal)) {
                        showErrorDialog(R.string.s2s_send_date_error);

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Expiry branch: the current send date must be on or before the picked expiry,
            // otherwise the expiry error is shown.
            if (binding.s2sSecurityScheduling.sendingDate.isChecked()) {
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(dateFormat.parse(binding.s2sSecurityScheduling.dateSend.getText().toString()).getTime());

                    if (! DateUtils2.isSameOrBefore(cal, date)) {
                        showErrorDialog(R.string.s2s_expire_date_error);

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Any id other than the send field, including a zero id, writes to the expiry field.
        TextView target;
        if (clickedDateViewId == binding.s2sSecurityScheduling.dateSend.getId()) {
            target = binding.s2sSecurityScheduling.dateSend;
        } else {
            target = binding.s2sSecurityScheduling.dateExpire;
        }

        target.setText(dateFormat.format(date.getTime()));
    }

    private void showDatePicker(String date) {
        DateTimePickerDialog.showDatePicker(
                activityRef.get().getSupportFragmentManager(),
                activityRef.get(),
                date,
                "yyyy-MM-dd"
        );
    }

    /**
     * The ROUTE_TO_PAYMENT argument travels with the message dialog; its handling lies outside
     * this class.
     */
    private void showPaymentDialog() {
        Bundle args = new Bundle();
        args.putString("ROUTE_TO_PAYMENT", "mock");

        showMessageDialog(activityRef.get().getString(R.string.payment_message), args);
    }

    /**
     * An empty password counts as none here, giving the set-password look and text.
     */
    private void updatePasswordButton() {
        boolean isPasswordEntered = !TextUtils.isEmpty(password);
        binding.s2sSecurityScheduling.passwordBtn.setBackgroundResource(isPasswordEntered ? R.drawable.background_l2f_remove_password : R.drawable.background_l2f_border);
        binding.s2sSecurityScheduling.passwordBtn.setText(isPasswordEntered ? R.string.l2f_remove_password : R.string.l2f_set_password);
    }

    /**
     * A disabled date is stored as null, not as its hidden field text; restoreState relies on that
     * to decide the switch state.
     */
    private FlowOptions buildSettings() {
        FlowOptions settings = new FlowOptions();
        settings.expireDate = binding.s2sSecurityScheduling.expirationDate.isChecked() ? binding.s2sSecurityScheduling.dateExpire.getText().toString() : null;
        settings.sendDate = binding.s2sSecurityScheduling.sendingDate.isChecked() ? binding.s2sSecurityScheduling.dateSend.getText().toString() : null;
        settings.documentId = binding.s2sSecurityScheduling.documentId.isChecked();
        settings.hipaa = binding.s2sSecurityScheduling.hipaa.isChecked();
        settings.password = password;

        return settings;
    }

    /**
     * Locks every editable control in the section; applyEnabled records it so onPause does not
     * re-enable Apply.
     */
    private void disableControls() {
        binding.s2sSecurityScheduling.hipaa.setEnabled(false);
        binding.s2sSecurityScheduling.documentId.setEnabled(false);
        binding.s2sSecurityScheduling.passwordBtn.setEnabled(false);
        binding.s2sSecurityScheduling.sendingDate.setEnabled(false);
        binding.s2sSecurityScheduling.dateSend.setEnabled(false);
        binding.s2sSecurityScheduling.expirationDate.setEnabled(false);
        binding.s2sSecurityScheduling.dateExpire.setEnabled(false);
        binding.btnsContainer.apply.setEnabled(false);

        applyEnabled = false;
    }

    private void onApplyClick(View v) {
        saveSettings();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Re-applies the remembered Apply state, so a disabled section keeps the button off.
        binding.btnsContainer.apply.setEnabled(applyEnabled);

        if (recipientsHelper != null) {
            recipientsHelper.onPause();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // A null bundle means a fresh start, and bindModel's values stay as they are.
        if (savedInstanceState == null) {
            return;
        }

        clickedDateViewId = savedInstanceState.getInt(CLICKED_DATE_VIEW_KEY);

        // Expects the bundle written by onSaveInstanceState; the switch and visibility of each
        // date follow whether its saved string is empty.
        FlowOptions savedSettings = savedInstanceState.getParcelable(SETTINGS_KEY);

        password = savedSettings.password;

        binding.s2sSecurityScheduling.sendingDate.setChecked(!TextUtils.isEmpty(savedSettings.sendDate));
        if (TextUtils.isEmpty(savedSettings.sendDate)) {
            binding.s2sSecurityScheduling.dateSend.setVisibility(View.GONE);
        } else {
            binding.s2sSecurityScheduling.dateSend.setVisibility(View.VISIBLE);
            binding.s2sSecurityScheduling.dateSend.setText(savedSettings.sendDate);
        }

        binding.s2sSecurityScheduling.expirationDate.setChecked(!TextUtils.isEmpty(savedSettings.expireDate));
        if (TextUtils.isEmpty(savedSettings.expireDate)) {
            binding.s2sSecurityScheduling.dateExpire.setVisibility(View.GONE);
        } else {
            binding.s2sSecurityScheduling.dateExpire.setVisibility(View.VISIBLE);
            binding.s2sSecurityScheduling.dateExpire.setText(savedSettings.expireDate);
        }

        binding.s2sSecurityScheduling.hipaa.setChecked(savedSettings.hipaa);
        binding.s2sSecurityScheduling.documentId.setChecked(savedSettings.documentId);

        password = savedSettings.password;
        updatePasswordButton();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bindModel(Object model) {
        // The model must be a FlowDetails; any other type throws ClassCastException here.
        FlowDetails details = (FlowDetails) model;

        binding.btnsContainer.apply.setOnClickListener(this::onApplyClick);

        binding.s2sSecurityScheduling.titleScheduling.setOnClickListener(this::onSchedulingInfoClick);

        binding.s2sSecurityScheduling.passwordBtn.setOnClickListener(this::onPasswordClick);

        binding.s2sSecurityScheduling.electronicRecordsContainer.setVisibility(View.GONE);

        // Both fields start at today's date, so turning a switch on later shows a valid, parseable
        // date.
        binding.s2sSecurityScheduling.dateExpire.setText(dateFormat.format(Calendar.getInstance().getTime()));
        binding.s2sSecurityScheduling.dateSend.setText(dateFormat.format(Calendar.getInstance().getTime()));

        // When details.readOnly is false, the HIPAA switch stops toggling by tap and a touch opens
        // the payment dialog instead; the same happens to the document id switch when
        // details.fromTemplate is false.
        if (! details.readOnly) {
            binding.s2sSecurityScheduling.hipaa.setClickable(false);
            binding.s2sSecurityScheduling.hipaa.setOnTouchListener(this::onHipaaTouch);
        }

        if (! details.fromTemplate) {
            binding.s2sSecurityScheduling.documentId.setClickable(false);
            binding.s2sSecurityScheduling.documentId.setOnTouchListener(this::onDocumentIdTouch);
        }

        password = details.password;
        updatePasswordButton();
        binding.s2sSecurityScheduling.hipaa.setChecked(details.hipaa);
        binding.s2sSecurityScheduling.documentId.setChecked(details.displayTracking);

        // Each date is parsed and re-formatted, so stored text is normalised to yyyy-MM-dd; if
        // parsing fails, today's date is shown instead.
        if (TextUtils.isEmpty(details.expirationDate)) {
            binding.s2sSecurityScheduling.dateExpire.setVisibility(View.GONE);
            binding.s2sSecurityScheduling.expirationDate.setChecked(false);
        } else {
            binding.s2sSecurityScheduling.dateExpire.setVisibility(View.VISIBLE);
            binding.s2sSecurityScheduling.expirationDate.setChecked(true);
            try {
                binding.s2sSecurityScheduling.dateExpire.setText(dateFormat.format(dateFormat.parse(details.expirationDate)));
            } catch (Exception e) {
                e.printStackTrace();

                binding.s2sSecurityScheduling.dateExpire.setText(dateFormat.format(Calendar.getInstance().getTime()));
            }
        }

        if (TextUtils.isEmpty(details.flowStart)) {
            binding.s2sSecurityScheduling.dateSend.setVisibility(View.GONE);
            binding.s2sSecurityScheduling.sendingDate.setChecked(false);
        } else {
            binding.s2sSecurityScheduling.dateSend.setVisibility(View.VISIBLE);
            binding.s2sSecurityScheduling.sendingDate.setChecked(true);
            try {
                binding.s2sSecurityScheduling.dateSend.setText(dateFormat.format(dateFormat.parse(details.flowStart)));
            } catch (Exception e) {
                e.printStackTrace();

                binding.s2sSecurityScheduling.dateSend.setText(dateFormat.format(Calendar.getInstance().getTime()));
            }
        }

        // The send date switch and field can be changed only when scheduledStatus is non-zero.
        binding.s2sSecurityScheduling.sendingDate.setEnabled(details.scheduledStatus != 0);
        binding.s2sSecurityScheduling.dateSend.setEnabled(details.scheduledStatus != 0);

        // Listeners are attached after the initial setChecked calls above, so those calls do not
        // run the toggle handlers; visibility is set by hand instead.
        binding.s2sSecurityScheduling.sendingDate.setOnCheckedChangeListener(this::onSendingDateToggled);
        binding.s2sSecurityScheduling.expirationDate.setOnCheckedChangeListener(this::onExpirationDateToggled);

        binding.s2sSecurityScheduling.dateSend.setOnClickListener(this::onDateSendClick);
        binding.s2sSecurityScheduling.dateExpire.setOnClickListener(this::onDateExpireClick);

        // Any status other than 4 gets a recipients presenter with no listener and a fully
        // disabled section. Status 4 stays editable: loading changes drive the Apply button unless
        // isConnectionLost2 reports true, and edited participants are forwarded to data.
        if (details.status != 4) {
            recipientsHelper = new RecipientsPresenter(binding.s2sSecurityScheduling.recipientsSecurity, null);
            recipientsHelper.setParticipants(details.participants);

            disableControls();
        } else {
            recipientsHelper = new RecipientsPresenter(binding.s2sSecurityScheduling.recipientsSecurity, new StateListener() {
                @Override
                public void onLoadingChanged(boolean loading) {
                    if (isConnectionLost2()) {
                        return;
                    }

                    binding.btnsContainer.apply.setEnabled(loading);
                }

                @Override
                public void onEntryUpdated(Participant participant) {
                    data.updateParticipant(participant);
                }
            });
            recipientsHelper.setParticipants(details.participants);
        }
    }

    @Override
    public void update(Object update, int requestCode) {
        // date picker result
        if (requestCode == 10000) {
            onDatePicked((Calendar) update);
        }

        // password dialog result
        if (requestCode == 12325) {
            // The result is cast directly, so a non-String value for this code throws
            // ClassCastException.
            password = (String) update;

            updatePasswordButton();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(CLICKED_DATE_VIEW_KEY, clickedDateViewId);

        // Stores a FlowOptions built from the current widgets, in the shape restoreState reads.
        outState.putParcelable(SETTINGS_KEY, buildSettings());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Apply is turned off as the presenter is torn down.
        binding.btnsContainer.apply.setEnabled(false);
    }
}
