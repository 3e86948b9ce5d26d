/*
 * Shared base for the screens that manage recipients and reminders. bindState is final and always
 * runs the same sequence: documents, recipients, auth container, reminders, then the finish
 * action, so recipientsAdapter exists before setupFinishAction runs. Reminder choices are kept as
 * label text in two views. They are saved to and restored from the Bundle as strings, and
 * buildFormState reads them back into a snapshot. Dialog results, address book results and
 * presenter events are routed here to the recipient adapter or the reminder labels. The subclasses
 * shown call super before adding their own handling.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;
import com.dratavo.databinding.ActivityShareBinding;
import com.dalreza.addressbook.AddressBookActivity;

import app.events.EventListener;
import app.model2.ShareRecipient;
import app.share.list.ShareRecipientAdapter;
import app.sharing.SharingPresenter;
import app.sharing.list.SharedDocumentsAdapter;
import dialog3.ShareAlertDialog;
import app.share.settings.EditStatus;
import app.share.settings.IconShareOption;
import app.share.settings.NameRecipientDialog;
import app.share.settings.RecipientRole;
import app.share.settings.RemindInterval;
import app.share.settings.RepeatInterval;
import app.share.settings.ShareEvent;
import app.share.settings.ShareFormData;

public abstract class ShareActivityBase extends ShareScreen implements EventListener {

    /**
     * Created by subclasses in setupRecipients; saveState and onEvent use it without a null check.
     */
    protected ShareRecipientAdapter recipientsAdapter;
    /**
     * Set by a subclass that keeps its document adapter. SharedFolderShareActivity uses a local
     * adapter instead and leaves this null.
     */
    protected SharedDocumentsAdapter documentsAdapter;

    public ShareActivityBase(AppCompatActivity activityRef, ActivityShareBinding binding,
                         SharingPresenter presenter) {
        super(activityRef, binding, presenter);
    }

    @Override
    public final void bindState(Object state, Bundle savedInstanceState) {
        ShareFormData formData = (ShareFormData) state;
        bindDocuments(formData, savedInstanceState);
        setupRecipients(formData, savedInstanceState);
        hideAuthContainer();
        setupReminders(savedInstanceState);
        setupFinishAction();
    }

    protected abstract void hideAuthContainer();

    abstract void bindDocuments(ShareFormData data, Bundle savedInstanceState);

    protected void setupReminders(Bundle savedInstanceState) {
        binding.remindersContainer.setVisibility(View.VISIBLE);
        // A fresh screen starts both reminders at one day. After recreation, the labels written by
        // saveState are restored exactly as saved.
        if (savedInstanceState == null) {
            binding.reminderSpinner.setText(RemindInterval.ONE_DAY.getLabel(activityRef.get()));
            binding.repeatReminderSpinner.setText(RepeatInterval.ONE_DAY.getLabel(activityRef.get()));
        } else {
            binding.reminderSpinner.setText(savedInstanceState.getString("AUTO_REMINDER_KEY"));
            binding.repeatReminderSpinner.setText(savedInstanceState.getString("REPEAT_REMINDER_KEY"));
        }
        binding.reminderSpinner.setOnClickListener(this::onReminderClicked);
        binding.repeatReminderSpinner.setOnClickListener(this::onRepeatReminderClicked);
    }

    private void onReminderClicked(View view) {
        openDialog(null, RemindInterval.class);
    }

    private void onRepeatReminderClicked(View view) {
        openDialog(null, RepeatInterval.class);
    }

    abstract void setupFinishAction();

    // 6: option picked in the settings dialog, 634: confirmed share alert
    @Override
    public void onActivityResultEvent(Object result, int code) {
        super.onActivityResultEvent(result, code);
        if (code == 6) {
            // The first element of the pair decides the target. An IconShareOption updates the
            // recipient named by the second element; anything else is treated as a reminder
            // choice.
            Pair callback = (Pair) result;
            if (callback.first instanceof IconShareOption) {
                presenter.updateRecipient((String) callback.second, (RecipientRole) callback.first);
            } else {
                updateReminderText((RecipientRole) callback.first);
            }
        }
        // Code 634 with SHARE_ENTITY or UNSHARE_ENTITY closes the screen with RESULT_OK; other
        // actions are left to subclasses.
        if (code == 634 &&
                (result == ShareAlertDialog.ShareAction.SHARE_ENTITY || result == ShareAlertDialog.ShareAction.UNSHARE_ENTITY)) {
            Activity activity = activityRef.get();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    protected void updateReminderText(RecipientRole result) {
        // A RemindInterval updates the reminder label; any other role updates the repeat label.
        TextView view = result instanceof RemindInterval
                ? binding.reminderSpinner
                : binding.repeatReminderSpinner;
        if (result instanceof RemindInterval) {
            // Picking NEVER disables the repeat spinner, and any other reminder enables it again.
            // Repeat choices leave it as it is.
            binding.repeatReminderSpinner.setEnabled(result != RemindInterval.NEVER);
        }
        view.setText(result.getLabel(activityRef.get()));
    }

    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            addRecipientFromIntent(data);
        }
    }

    private void addRecipientFromIntent(Intent data) {
        // Intent.getStringExtra returns null for a missing extra, so name or email may reach the
        // presenter as null.
        String name = data.getStringExtra("RECIPIENT_NAME_KEY");
        String email = data.getStringExtra("RECIPIENT_EMAIL_KEY");
        presenter.addDocument(name, email);
    }

    @Override
    public void saveState(Bundle outState) {
        // Labels are stored as displayed text and matched back by fromLabel in buildFormState.
        outState.putString("AUTO_REMINDER_KEY", binding.reminderSpinner.getText().toString());
        outState.putString("REPEAT_REMINDER_KEY", binding.repeatReminderSpinner.getText().toString());
        recipientsAdapter.saveSelection(outState);
    }

    @Override
    public void onDispose() {
    }

    @Override
    public void onEvent(ShareEvent event, Object result) {
        // Recipient events go to the adapter. Of the rest, ENTITY_SHARED shows the success alert,
        // ENTITY_UNSHARED closes with RESULT_OK, and any other event is ignored here.
        if (event == ShareEvent.ADD_RECIPIENT_ERROR) {
            recipientsAdapter.removeLastItem();
        } else if (event == ShareEvent.ADD_RECIPIENT_SHIMMER || event == ShareEvent.ADD_RECIPIENT) {
            recipientsAdapter.addItem(result);

        } else if (event == ShareEvent.REMOVE_RECIPIENT) {
            recipientsAdapter.removeItem(result);
        } else if (event == ShareEvent.UPDATE_RECIPIENT) {
            recipientsAdapter.updateItem(result);
        } else {
            if (event == ShareEvent.ENTITY_SHARED) {
                showShareSuccess();
            }
            if (event == ShareEvent.ENTITY_UNSHARED) {
                Activity activity = activityRef.get();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    protected void updateFormState(int count) {
        // The form stays enabled unless count is exactly 11. Count 3 keeps the button and inputs
        // on; count 11 turns both off.
        boolean empty = count != 11;
        binding.form.setBtnEnabled(empty);
        binding.form.setInputsEnabled(empty);
    }

    protected void showShareSuccess() {
        // SHARE_ENTITY is the action that onActivityResultEvent treats as a reason to finish when
        // it returns with code 634.
        showAlert(R.layout.share_success_alert, ShareAlertDialog.ShareAction.SHARE_ENTITY);
    }

    abstract void setupRecipients(ShareFormData formData, Bundle savedInstanceState);

    protected void openAddressBook() {
        Intent intent = AddressBookActivity.newIntent(activityRef.get());
        // Request code 16 is matched in onActivityResult.
        activityRef.get().startActivityForResult(intent, 16);
    }

    @Override
    public void onNameChanged(String recipientName) {
        openDialog(recipientName, NameRecipientDialog.class);
    }

    @Override
    public void onCountChanged(int count) {
        // Passes count to setItemSelected with false.
        recipientsAdapter.setItemSelected(count, false);
    }

    @Override
    public void onTextChanged(String status) {
        openDialog(status, EditStatus.class);
    }

    @Override
    public void setItemBinder(ShareRecipient data) {
        // Removes the recipient directly; SharedFolderShareActivity asks for confirmation first.
        presenter.removeRecipient(data);
    }
}
