/*
 * Configures the share screen for sending by email: an editable recipient list, an email-mode
 * entry form, a read-only document list and a share button. setupRecipients, setupFinishAction and
 * bindDocuments override hooks of ShareActivityBase. setupFinishAction reads recipientsAdapter, so
 * it depends on setupRecipients having run first. Recipient edits reach updateFormState through
 * the adapter's callback, and the override re-evaluates the share button there, so the button
 * follows the list.
 */
package app.share;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.databinding.ActivityShareBinding;
import com.dalreza.share.ui.view.ShareFormBinder;
import com.dalreza.share.ui.view.ShareFormMode;

import app.viewtypes.AdapterDelegate;

import app.documents.DocumentItemDelegate;
import app.share.list.ShareRecipientAdapter;
import app.share.list.EmptyItemBinder;
import app.share.list.OwnerItemBinder;
import app.share.list.RecipientItemBinder;
import app.share.list.ShimmerItemBinder;
import app.share.settings.ShareFormData;
import app.sharing.list.SharedDocumentsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sharing.SharingPresenter;

public class EmailShareDelegate extends ShareActivityBase {

    public EmailShareDelegate(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter presenter) {
        super(activity, binding, presenter);
    }

    /**
     * Enables sharing only when the recipient adapter is not in its empty state. recipientsAdapter
     * must already be assigned.
     */
    private void refreshFinishState() {
        binding.finishAction.setBtnEnabled(!recipientsAdapter.isEmptyState());
    }

    @Override
    void setupRecipients(ShareFormData formData, Bundle state) {
        // Owner, recipient, empty and shimmer rows each get their own binder; the owner and
        // recipient binders receive this delegate.
        List<AdapterDelegate> viewBinders = Arrays.asList(
                new OwnerItemBinder(this),
                new RecipientItemBinder(this),
                new EmptyItemBinder(),
                new ShimmerItemBinder()
        );
        // The recipients are copied into a new ArrayList, so adapter changes do not alter
        // formData.recipients. The saved Bundle is passed through, and updateFormState is the
        // change callback.
        recipientsAdapter = new ShareRecipientAdapter(
                binding.recipients,
                viewBinders,
                new ArrayList<>(formData.recipients),
                state,
                this::updateFormState
        );
        binding.recipients.setAdapter(recipientsAdapter);
        binding.recipients.setVisibility(View.VISIBLE);
        binding.recipients.setLayoutManager(new LinearLayoutManager(activityRef.get(), RecyclerView.VERTICAL, false));

        binding.modeSwitch.setVisibility(View.GONE);
        binding.shareByTitle.setVisibility(View.GONE);

        // Email mode with the contact list: the address-book button opens the address book, and
        // the action button submits the typed name and email.
        new ShareFormBinder(binding.form)
                .setAddressBookListener(this::onAddressBookClicked)
                .setActionListener(this::onAddRecipientClicked)
                .setMode(ShareFormMode.EMAIL)
                .setContacts(formData.contacts)
                .apply();
    }

    private void onAddressBookClicked(View v) {
        openAddressBook();
    }

    private void onAddRecipientClicked(View v) {
        // Name and email are read from the form at click time.
        presenter.addRecipient(binding.form.getName(), binding.form.getEmail());
    }

    @Override
    void setupFinishAction() {
        // Enabled first; refreshFinishState below immediately replaces this with the state derived
        // from the recipient list.
        binding.finishAction.setBtnEnabled(true);
        binding.finishAction.setDrawable(R.drawable.ic_share_white);
        binding.finishAction.setBtnText(R.string.l2f_share);
        binding.finishAction.setOnClickListener(this::onShareClicked);
        refreshFinishState();
    }

    private void onShareClicked(View v) {
        // Hands the presenter the state built by buildFormState at the moment of the click.
        presenter.shareEntity(buildFormState());
    }

    @Override
    protected void hideAuthContainer() {
        binding.authContainer.setVisibility(View.GONE);
    }

    @Override
    void bindDocuments(ShareFormData formData, Bundle state) {
        List<AdapterDelegate> viewBinders = Arrays.asList(new DocumentItemDelegate());
        // Documents are copied into a new list and shown without per-item actions, and the
        // add-document button is hidden.
        documentsAdapter = new SharedDocumentsAdapter(viewBinders, new ArrayList<>(formData.documents), null);
        binding.documents.setAdapter(documentsAdapter);
        binding.documents.setLayoutManager(new LinearLayoutManager(activityRef.get(), RecyclerView.VERTICAL, false));
        documentsAdapter.setActionsVisible(false);
        binding.addDocument.setVisibility(View.GONE);
    }

    @Override
    protected void updateFormState(int reason) {
        // Runs the base handling first, then refreshes the share button, so every change the
        // recipient adapter reports also updates it.
        super.updateFormState(reason);
        refreshFinishState();
    }
}
