/*
 * Manages an existing shared folder. The folder is listed with an unshare action, recipients can
 * be added or removed after a confirmation alert, and Apply sends the current reminder and check
 * box settings. A modified flag, set by reminder changes and by every presenter event, makes the
 * back action ask before leaving. Confirmed alerts come back as code 634 and are dispatched on
 * their ShareAction.
 */
package app.share;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.databinding.ActivityShareBinding;
import com.dalreza.share.ui.view.ShareFormBuilder;
import com.dalreza.share.ui.view.ShareFormType;

import app.viewtypes.AdapterDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sharing.SharingPresenter;

import app.share.settings.RecipientRole;
import app.share.settings.ShareEvent;
import app.share.settings.ShareFormData;

import app.model2.ModelBase;
import app.model2.ShareRecipient;

import app.share.list.ShareRecipientAdapter;
import app.sharing.list.SharedDocumentsAdapter;
import app.share.list.ShimmerItemBinder;
import app.share.list.EmptyItemBinder;
import app.share.list.OwnerItemBinder;
import app.share.list.RecipientItemBinder;
import unshare.UnshareDelegate;
import dialog3.ShareAlertDialog;

public class SharedFolderShareActivity extends ShareActivityBase {
    /**
     * Never reset once set; it becomes true on the first reminder change or presenter event.
     */
    private boolean modified;

    public SharedFolderShareActivity(AppCompatActivity activityRef,
                                     ActivityShareBinding binding, SharingPresenter presenter) {
        super(activityRef, binding, presenter);
    }

    @Override
    protected void hideAuthContainer() {
        binding.authContainer.setVisibility(View.GONE);
    }

    @Override
    void bindDocuments(ShareFormData data, Bundle savedInstanceState) {
        binding.toolbar.setTitle(R.string.share_status);
        // The only delegate offers unshare, which opens a confirmation alert rather than acting at
        // once.
        AdapterDelegate unshareDelegate = new UnshareDelegate(this::onUnshareRequested);
        SharedDocumentsAdapter adapter = new SharedDocumentsAdapter(Arrays.asList(unshareDelegate),
                new ArrayList<>(data.documents), null);
        binding.documents.setAdapter(adapter);
        binding.documents.setLayoutManager(new LinearLayoutManager(activityRef.get(), LinearLayoutManager.VERTICAL, false));
        // Documents cannot be added on this screen.
        binding.addDocument.setVisibility(View.GONE);
        binding.documentsTitle.setText(R.string.folder_that_you_have_shared);
    }

    private void onUnshareRequested(ModelBase data) {
        showAlertWithButtons(R.layout.share_unshare_alert, ShareAlertDialog.ShareAction.UNSHARE_ENTITY,
                R.string.unshare, R.string.cancel);
    }

    @Override
    void setupFinishAction() {
        // The button's enabled state is left as it was.
        binding.finishAction.setOnClickListener(this::onApplyClicked);
        binding.finishAction.setBtnText(R.string.apply);
        binding.finishAction.setDrawable(null);
    }

    @Override
    public void setupRecipients(ShareFormData formData, Bundle savedInstanceState) {
        List<AdapterDelegate> delegates = Arrays.asList(new OwnerItemBinder(this),
                new RecipientItemBinder(this), new EmptyItemBinder(), new ShimmerItemBinder());
        recipientsAdapter = new ShareRecipientAdapter(binding.recipients, delegates, new ArrayList<>(formData.recipients),
                savedInstanceState, this::updateFormState);
        binding.recipients.setAdapter(recipientsAdapter);
        binding.recipients.setVisibility(View.VISIBLE);
        binding.recipients.setLayoutManager(new LinearLayoutManager(activityRef.get(), LinearLayoutManager.VERTICAL, false));
        binding.modeSwitch.setVisibility(View.GONE);
        new ShareFormBuilder(binding.form)
                .setPrimaryClickListener(this::onAddRecipientClicked)
                .setSecondaryClickListener(this::onAddFromFormClicked)
                .setType(ShareFormType.EMAIL)
                .setEmail(formData.email)
                .build();
        binding.shareByTitle.setVisibility(View.GONE);
    }

    private void onApplyClicked(View view) {
        // Sends the current reminder and check box snapshot to the presenter.
        presenter.shareWithRecipients(buildFormState());
    }

    @Override
    protected void updateReminderText(RecipientRole result) {
        super.updateReminderText(result);
        // Set after super, so the label is already updated. Any reminder or repeat choice counts
        // as a change, even one that picks the current value.
        modified = true;
    }

    private void onAddRecipientClicked(View view) {
        openAddressBook();
    }

    private void onAddFromFormClicked(View view) {
        presenter.addDocument(binding.form.getName(), binding.form.getEmail());
    }

    @Override
    public void setItemBinder(ShareRecipient data) {
        // Unlike the base class, removal waits for the alert, and the recipientId travels with it.
        showRecipientAlert(R.layout.share_remove_recipient_alert,
                ShareAlertDialog.ShareAction.REMOVE_RECIPIENT, data.recipientId);
    }

    // 634: an alert was confirmed
    @Override
    public void onActivityResultEvent(Object result, int code) {
        super.onActivityResultEvent(result, code);
        // super runs first. For UNSHARE_ENTITY, the base class has already set RESULT_OK and
        // called finish before refreshSharedEntities runs.
        if (code == 634) {
            ShareAlertDialog.ShareAction action = (ShareAlertDialog.ShareAction) result;
            if (action == ShareAlertDialog.ShareAction.UNSHARE_ENTITY) {
                presenter.refreshSharedEntities();
            } else if (action == ShareAlertDialog.ShareAction.REMOVE_RECIPIENT) {
                // The alert's payload is read as a Long and passed to loadDocument.
                presenter.loadDocument((Long) action.payload);
            } else if (action == ShareAlertDialog.ShareAction.CANCEL_CHANGES) {
                // Confirming the cancel alert closes the screen without a result, dropping the
                // changes.
                activityRef.get().finish();
            }
        }
    }

    @Override
    public void onExit() {
        // With changes pending, back shows the CANCEL_CHANGES alert instead of closing.
        if (modified) {
            showAlert(R.layout.share_new_data_alert, ShareAlertDialog.ShareAction.CANCEL_CHANGES);
        } else {
            super.onExit();
        }
    }

    @Override
    public void onEvent(ShareEvent event, Object data) {
        super.onEvent(event, data);
        // Every event marks the screen as modified, including ENTITY_SHARED and events the base
        // class ignores.
        modified = true;
    }
}
