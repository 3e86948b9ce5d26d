/*
 * Base for the share screen modes. It holds the host activity, its view binding and the presenter,
 * and the constructor wires the toolbar back button and three hint titles once. Subclasses fill
 * the layout in bindState, react to presenter events in onEvent and handle dialog results in
 * onActivityResultEvent. Shared helpers open settings, hint and alert dialogs and build a
 * ShareFormState snapshot from the reminder labels and the check boxes.
 */
package app.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;
import com.dratavo.databinding.ActivityShareBinding;

import java.lang.ref.WeakReference;

import app.sharing.SharingPresenter;

import app.share.settings.RemindInterval;
import app.share.settings.RepeatInterval;
import app.share.settings.ShareEvent;
import app.share.settings.ShareFormState;

import dialog3.HintDialog;
import dialog3.ShareAlertDialog;
import dialog3.ShareSettingsDialog;

public abstract class ShareScreen {
    /**
     * Held weakly so this object does not keep the activity alive. Each get() call here assumes
     * the activity still exists, since get() returns null once it has been collected.
     */
    protected WeakReference<AppCompatActivity> activityRef;
    protected ActivityShareBinding binding;
    protected SharingPresenter presenter;

    public ShareScreen(AppCompatActivity activityRef, ActivityShareBinding binding, SharingPresenter presenter) {
        this.presenter = presenter;
        this.activityRef = new WeakReference<>(activityRef);
        this.binding = binding;
        // The listeners capture this, so the binding's views refer back to this object.
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        this.binding.recipientsTitle.setOnClickListener(this::onRecipientsHintClicked);
        this.binding.authTitle.setOnClickListener(this::onAuthHintClicked);
        this.binding.remindersTitle.setOnClickListener(this::onRemindersHintClicked);
    }

    private void showHintDialog(int titleRes, int bodyRes) {
        HintDialog.showHintDialog(activityRef.get(),
                activityRef.get().getSupportFragmentManager(),
                activityRef.get().getString(titleRes),
                bodyRes);
    }

    private void onBackClicked(View v) {
        onExit();
    }

    private void onRecipientsHintClicked(View view) {
        showHintDialog(R.string.add_recipients_and_manage_access, R.layout.share_recipients_hint);
    }

    private void onAuthHintClicked(View view) {
        showHintDialog(R.string.verify_recipient_identity, R.layout.share_verify_identity_hint);
    }

    private void onRemindersHintClicked(View view) {
        showHintDialog(R.string.set_a_reminder, R.layout.share_reminder_hint);
    }

    /**
     * data may be null; dataClass is passed through to the settings dialog unchanged.
     */
    protected void openDialog(String data, Class dataClass) {
        ShareSettingsDialog.showSettingsDialog(activityRef.get(), activityRef.get().getSupportFragmentManager(),
                data, dataClass);
    }

    protected void setAddDocumentEnabled(boolean enabled) {
        // The enabled and disabled states each use their own pair of text and background colours.
        binding.addDocument.setEnabledStyle(enabled, enabled ? R.color.btn_text_color_enabled : R.color.btn_text_color_disabled,
                enabled ? R.color.btn_background_color_enabled : R.color.btn_background_color_disabled);
    }

    public abstract void bindState(Object state, Bundle savedInstanceState);

    abstract public void onActivityResult(int resCode, int requestCode, Intent data);

    /**
     * Does nothing by default; subclasses call super and then check the code.
     */
    public void onActivityResultEvent(Object result, int code) {
    }

    // falls back to one day for labels that match no interval
    protected ShareFormState buildFormState() {
        // Labels are matched back to intervals, so this relies on setupReminders and saveState
        // keeping the text exactly as it is shown.
        RepeatInterval repeatInterval = RepeatInterval.fromLabel(activityRef.get(),
                binding.repeatReminderSpinner.getText().toString());
        RemindInterval remindInterval = RemindInterval.fromLabel(activityRef.get(),
                binding.reminderSpinner.getText().toString());
        return new ShareFormState(remindInterval == null ? RemindInterval.ONE_DAY : remindInterval,
                repeatInterval == null ? RepeatInterval.ONE_DAY : repeatInterval,
                binding.phoneNumber.isChecked(), binding.socialMedia.isChecked(),
                binding.photo.isChecked());
    }

    protected void showAlert(int layoutId, Enum type) {
        ShareAlertDialog.showShareAlert(activityRef.get(),
                activityRef.get().getSupportFragmentManager(),
                layoutId, type);
    }
    protected void showAlertWithButtons(int layoutId, Enum type, int primary, int negative) {
        ShareAlertDialog.showShareAlertFull(activityRef.get(),
                activityRef.get().getSupportFragmentManager(),
                layoutId, type, -1L, primary, negative);
    }

    protected void showRecipientAlert(int layoutId, Enum type, long recipientId) {
        ShareAlertDialog.showShareAlertWithObject(activityRef.get(),
                activityRef.get().getSupportFragmentManager(),
                layoutId, type, recipientId);
    }

    /**
     * Closes without a result; SharedFolderShareActivity overrides this to confirm unsaved changes
     * first.
     */
    public void onExit() {
        activityRef.get().finish();
    }

    public abstract void onDispose();

    public abstract void onEvent(ShareEvent event, Object data);

    public abstract void saveState(Bundle outState);
}
