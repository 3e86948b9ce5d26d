/*
 * Shows folders that are already shared and lets the user change recipients and settings, then
 * apply them. Auth, the add button, the mode switch and the share-by title are hidden, and the
 * finish button sends the settings to presenter.updateFolder. Unsharing, removing a recipient and
 * leaving with changes open confirmation dialogs, and catchDialogClick carries out the confirmed
 * choice. isDataChanged, set by presenter events and parseReminderData, decides whether
 * onBackPressed asks first.
 */
package com.dalreza.share.ui.behavior;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.data.ShareSetting;
import com.dalreza.share.model.data.ShareStateDataContainer;
import com.dalreza.share.model.data.entities.ShareEntity;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.ui.adapter.document.ShareEntityAdapter;
import com.dalreza.share.ui.adapter.folder.SharedFolderAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareOwnerAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientAdapter;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientEmptyListAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientShimmerAdapterDelegate;
import com.dalreza.share.ui.dialog.ShareAlertDialog;
import com.dalreza.share.ui.view.FormUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareFolderStatusBehavior extends AbsShareEmailBehavior {

    /**
     * Once true it is never reset here, so one event is enough to make back ask for confirmation.
     */
    private boolean isDataChanged;

    public ShareFolderStatusBehavior(AppCompatActivity appCompatActivity, SharePresenter sharePresenter) {
        super(appCompatActivity, sharePresenter);
    }

    @Override
    protected void buildAuthSection() {
        authContainer.setVisibility(View.GONE);
    }

    @Override
    void buildEntitiesSection(ShareStateDataContainer shareStateDataContainer, Bundle savedInstanceState) {
        toolbar.setTitle(R.string.share_status);
        // Each row's unshare action calls unshareFolder, which only opens a confirmation dialog.
        AdapterDelegate delegate = new SharedFolderAdapterDelegate(this::unshareFolder);
        // Held in a local variable rather than documentAdapter, with no size callback, so folder
        // rows drive no buttons.
        ShareEntityAdapter adapter = new ShareEntityAdapter(Arrays.asList(delegate), new ArrayList<>(shareStateDataContainer.entities), null);
        entitiesList.setAdapter(adapter);
        entitiesList.setLayoutManager(new LinearLayoutManager(activityWeakReference.get(), LinearLayoutManager.VERTICAL, false));
        addDocument.setVisibility(View.GONE);
        documentsTitle.setText(R.string.folder_that_you_have_shared);
    }

    private void unshareFolder(ShareEntity folder) {
        // The unshare runs in catchDialogClick once UNSHARE_ENTITY comes back confirmed.
        showAlertDialog(R.layout.share_unshare_alert, ShareAlertDialog.AlertClickType.UNSHARE_ENTITY, R.string.unshare, R.string.cancel);
    }

    @Override
    public void buildRecipientsSection(ShareStateDataContainer dataContainer, Bundle savedInstanceState) {
        List<AdapterDelegate> delegates = Arrays.asList(
                new ShareOwnerAdapterDelegate(this),
                new ShareRecipientAdapterDelegate(this),
                new ShareRecipientEmptyListAdapterDelegate(),
                new ShareRecipientShimmerAdapterDelegate()
        );

        recipientAdapter = new ShareRecipientAdapter(recipientsList, delegates, new ArrayList<>(dataContainer.recipients),
                savedInstanceState, this::processRecipientsListSize);
        recipientsList.setAdapter(recipientAdapter);
        recipientsList.setVisibility(View.VISIBLE);
        recipientsList.setLayoutManager(new LinearLayoutManager(activityWeakReference.get(), LinearLayoutManager.VERTICAL, false));

        modeSwitch.setVisibility(View.GONE);
        new FormUtils.FormBuilder(form)
                .setAddressBookClickListener(v -> startAddressBook())
                .setFormBtnClickListener(v -> presenter.addRecipient(form.getName(), form.getEmail()))
                .setFormState(FormUtils.FormState.EMAIL)
                .setAddressBookRecipients(dataContainer.addressBookRecipients)
                .build();

        shareByTitle.setVisibility(View.GONE);
    }

    @Override
    void buildFinishActionBtn() {
        // The button's enabled state is left as it is; only the action, label and drawable are
        // set.
        finishAction.setOnClickListener(v -> presenter.updateFolder(createSettingsContainer()));
        finishAction.setBtnText(R.string.apply);
        finishAction.setDrawable(null);
    }

    @Override
    public void deleteRecipient(ShareRecipient shareRecipient) {
        // The recipient's localId goes with REMOVE_RECIPIENT so the confirmed click can pass it to
        // prepareRecipientForDeletion.
        showAlertDialog(R.layout.share_remove_recipient_alert, ShareAlertDialog.AlertClickType.REMOVE_RECIPIENT, shareRecipient.localId);
    }

    @Override
    public void catchDialogClick(Object data, int id) {
        // Every click goes to the base class first; only id 634 gets further handling here.
        super.catchDialogClick(data, id);
        if (id == 634) {
            ShareAlertDialog.AlertClickType alertClickType = (ShareAlertDialog.AlertClickType) data;
            if (alertClickType == ShareAlertDialog.AlertClickType.UNSHARE_ENTITY) {
                presenter.unshareFolder();
            } else if (alertClickType == ShareAlertDialog.AlertClickType.REMOVE_RECIPIENT) {
                // The id is read back from the constant's helper field as a Long.
                presenter.prepareRecipientForDeletion((Long) alertClickType.helper);
            } else if (alertClickType == ShareAlertDialog.AlertClickType.CANCEL_CHANGES) {
                // Confirming CANCEL_CHANGES closes the activity without applying changes.
                activityWeakReference.get().finish();
            }
        }
    }

    @Override
    public void onPresenterEvent(PresenterEvent presenterEvent, Object data) {
        // The flag is set after the base handling runs, for every event type.
        super.onPresenterEvent(presenterEvent, data);
        isDataChanged = true;
    }

    @Override
    protected void parseReminderData(ShareSetting shareSetting) {
        super.parseReminderData(shareSetting);
        isDataChanged = true;
    }

    @Override
    public void onBackPressed() {
        if (isDataChanged) {
            // This dialog call passes no button labels, unlike the unshare and remove dialogs.
            showAlertDialog(R.layout.share_new_data_alert, ShareAlertDialog.AlertClickType.CANCEL_CHANGES);
        } else {
            // With no recorded change the base back handling runs directly.
            super.onBackPressed();
        }
    }
}
