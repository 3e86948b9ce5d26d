/*
 * Drives the email-style share screen on top of ShareBehavior's bound views. buildUi runs the
 * section builders in a fixed order, with subclasses supplying the entity, recipient, auth and
 * finish-button parts. User actions go to the presenter (adding, deleting or re-setting
 * recipients) or open settings dialogs. Presenter events come back through onPresenterEvent to
 * update recipientAdapter or close the screen, and dialog clicks arrive through catchDialogClick.
 * Reminder choices exist only as the text of the two reminder views, which onSaveInstanceState
 * stores and buildRemindersContainer restores.
 */
package com.dalreza.share.ui.behavior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;
import com.dalreza.addressbook.AddressBookActivity;
import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.data.ShareAutoReminder;
import com.dalreza.share.model.data.ShareEditStatus;
import com.dalreza.share.model.data.ShareNotificationStatus;
import com.dalreza.share.model.data.ShareRepeatReminder;
import com.dalreza.share.model.data.ShareSetting;
import com.dalreza.share.model.data.ShareSettingWithDrawable;
import com.dalreza.share.model.data.ShareStateDataContainer;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.ui.adapter.document.ShareEntityAdapter;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientAdapter;
import com.dalreza.share.ui.dialog.ShareAlertDialog;
import com.dalreza.share.ui.listener.ShareRecipientActionsListener;

/**
 * The recipient callbacks at the end pass row actions on to the presenter, the settings dialog or
 * the adapter.
 */
public abstract class AbsShareEmailBehavior extends ShareBehavior implements ShareRecipientActionsListener {
    /**
     * List size at which processRecipientsListSize disables the add form: a size of 10 keeps the
     * button and inputs enabled, while a size of 11 turns both off.
     */
    private static final int MAX_RECIPIENTS_COUNT = 11;

    protected ShareEntityAdapter documentAdapter;
    /**
     * Assigned by subclasses. onPresenterEvent, onSaveInstanceState and onSettingsClick use it
     * without a null check, so it must be set before any of them run.
     */
    protected ShareRecipientAdapter recipientAdapter;

    /**
     * Request code that ties the address-book launch in startAddressBook to the result check in
     * onActivityResult.
     */
    private static final int SELECT_RECIPIENT_REQUEST_CODE = 16;
    /**
     * Bundle keys under which onSaveInstanceState stores the reminder texts and
     * buildRemindersContainer reads them back; both sides must use the same keys.
     */
    private static final String AUTO_REMINDER_KEY = "AUTO_REMINDER_KEY";
    private static final String REPEAT_REMINDER_KEY = "REPEAT_REMINDER_KEY";

    public AbsShareEmailBehavior(AppCompatActivity activity, SharePresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public final void buildUi(Object stateData, Bundle savedInstanceState) {
        // Throws ClassCastException if the caller passes any other state type.
        ShareStateDataContainer container = (ShareStateDataContainer) stateData;

        // The entity and recipient steps receive the saved bundle so they can restore their own
        // state; the auth and finish-button steps get none.
        buildEntitiesSection(container, savedInstanceState);
        buildRecipientsSection(container, savedInstanceState);
        buildAuthSection();
        buildRemindersContainer(savedInstanceState);
        buildFinishActionBtn();
    }

    protected void buildRemindersContainer(Bundle savedInstanceState) {
        remindersContainer.setVisibility(View.VISIBLE);
        // A null bundle means a fresh start, so both reminders default to one day. Otherwise the
        // texts written by onSaveInstanceState are restored verbatim, and createSettingsContainer
        // later maps them back to enum items.
        if (savedInstanceState == null) {
            reminderSpinner.setText(ShareAutoReminder.ONE_DAY.getString(activityWeakReference.get()));
            repeatReminderSpinner.setText(ShareRepeatReminder.ONE_DAY.getString(activityWeakReference
                    .get()));
        } else {
            reminderSpinner.setText(savedInstanceState.getString(AUTO_REMINDER_KEY));
            repeatReminderSpinner.setText(savedInstanceState.getString(REPEAT_REMINDER_KEY));
        }

        // Both spinners open the settings dialog for their enum class with a null address, unlike
        // the per-recipient calls below, which pass an address.
        reminderSpinner.setOnClickListener(v -> showSettingsDialog(null, ShareAutoReminder.class));
        repeatReminderSpinner.setOnClickListener(v -> showSettingsDialog(null,
                ShareRepeatReminder.class));
    }

    @Override
    public void onPresenterEvent(PresenterEvent event, Object data) {
        // Recipient events map one to one onto adapter operations, with the event data as the
        // item. An error drops the adapter's last item rather than a specific one.
        if (event == PresenterEvent.ADD_RECIPIENT_ERROR) {
            recipientAdapter.removeLastItem();
        } else if (event == PresenterEvent.ADD_RECIPIENT_SHIMMER
                || event == PresenterEvent.ADD_RECIPIENT) {
            recipientAdapter.addItem(data);
        } else if (event == PresenterEvent.REMOVE_RECIPIENT) {
            recipientAdapter.removeItem(data);
        } else if (event == PresenterEvent.UPDATE_RECIPIENT) {
            recipientAdapter.updateItem(data);
        } else {
            // Only ENTITY_SHARED and ENTITY_UNSHARED act in this branch; any other event is
            // ignored.
            if (event == PresenterEvent.ENTITY_SHARED) {
                showSuccessDialog();
            }
            if (event == PresenterEvent.ENTITY_UNSHARED) {
                // Unsharing skips the success dialog and closes the screen at once, reporting
                // RESULT_OK to the caller.
                Activity activity = activityWeakReference.get();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    /**
     * Passes SHARE_ENTITY as the event constant; catchDialogClick finishes the activity when that
     * constant comes back with id 634.
     */
    protected void showSuccessDialog() {
        showAlertDialog(R.layout.share_success_alert, ShareAlertDialog.AlertClickType.SHARE_ENTITY);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle ouState) {
        // The spinner texts are the only record of the reminder choices, so they are saved as
        // plain strings. recipientAdapter then adds its own entries to the same bundle.
        ouState.putString(AUTO_REMINDER_KEY, reminderSpinner.getText().toString());
        ouState.putString(REPEAT_REMINDER_KEY, repeatReminderSpinner.getText().toString());
        recipientAdapter.onSaveInstanceState(ouState);
    }

    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {
        // Other request codes and cancelled results are ignored, so only the address-book pick
        // from startAddressBook reaches handleRecipient.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_RECIPIENT_REQUEST_CODE) {
            handleRecipient(data);
        }
    }

    private void handleRecipient(Intent data) {
        // Extras are read by fixed key names; a missing extra yields null, which is passed on to
        // the presenter unchanged.
        String recipientName = data.getStringExtra("RECIPIENT_NAME_KEY");
        String recipientEmail = data.getStringExtra("RECIPIENT_EMAIL_KEY");
        presenter.addRecipient(recipientName, recipientEmail);
    }

    @Override
    public void catchDialogClick(Object data, int actionLayoutResId) {
        super.catchDialogClick(data, actionLayoutResId);
        // For id 6 the data is cast to a (setting, string) pair. Drawable-backed settings go to
        // the presenter keyed by the string, while any other setting is taken as a reminder
        // choice.
        if (actionLayoutResId == 6) {
            Pair<ShareSetting, String> dataPair = (Pair<ShareSetting, String>) data;
            if (dataPair.first instanceof ShareSettingWithDrawable) {
                presenter.updateRecipientSettings(dataPair.second, dataPair.first);
            } else {
                parseReminderData(dataPair.first);
            }
        }

        // For id 634, only the share and unshare alert constants close the screen with RESULT_OK;
        // any other data leaves it open.
        if (actionLayoutResId == 634) {
            if (data == ShareAlertDialog.AlertClickType.SHARE_ENTITY
                    || data == ShareAlertDialog.AlertClickType.UNSHARE_ENTITY) {
                Activity activity = activityWeakReference.get();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    protected void parseReminderData(ShareSetting item) {
        // Choosing NEVER for the auto reminder disables the repeat spinner, and any other auto
        // choice enables it again. Any setting that is not an auto reminder is written to the
        // repeat spinner.
        if (item instanceof ShareAutoReminder) {
            repeatReminderSpinner.setEnabled(item != ShareAutoReminder.NEVER);
            reminderSpinner.setText(item.getString(activityWeakReference.get()));
        } else {
            repeatReminderSpinner.setText(item.getString(activityWeakReference.get()));
        }
    }

    /**
     * Subclass hooks, each called once by buildUi in the order shown there.
     */
    abstract void buildEntitiesSection(ShareStateDataContainer container, Bundle savedInstanceState);

    abstract void buildRecipientsSection(ShareStateDataContainer container, Bundle savedInstanceState);

    protected abstract void buildAuthSection();

    abstract void buildFinishActionBtn();

    /**
     * Compares for exact equality with MAX_RECIPIENTS_COUNT, and the form's add button and inputs
     * follow the same flag.
     */
    protected void processRecipientsListSize(int listSize) {
        boolean enabled = listSize != MAX_RECIPIENTS_COUNT;
        form.setBtnEnabled(enabled);
        form.setInputsEnabled(enabled);
    }

    /**
     * The result comes back through onActivityResult under SELECT_RECIPIENT_REQUEST_CODE.
     */
    protected void startAddressBook() {
        Intent intent = AddressBookActivity.getIntent(activityWeakReference.get());
        activityWeakReference.get().startActivityForResult(intent, SELECT_RECIPIENT_REQUEST_CODE);
    }

    @Override
    public void deleteRecipient(ShareRecipient recipient) {
        presenter.deleteRecipient(recipient);
    }

    /**
     * Unlike the reminder spinners, these two settings dialogs are opened with the recipient's
     * address.
     */
    @Override
    public void onNotifySettingsClick(String address) {
        showSettingsDialog(address, ShareNotificationStatus.class);
    }

    @Override
    public void onEditingSettingsClick(String address) {
        showSettingsDialog(address, ShareEditStatus.class);
    }

    @Override
    public void onSettingsClick(int position) {
        // The expand or collapse of a row's settings is left to the adapter, keyed by list
        // position.
        recipientAdapter.manipulateSettingsContainer(position, false);
    }
}
