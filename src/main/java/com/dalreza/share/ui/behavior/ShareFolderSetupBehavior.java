/*
 * Sets up sharing of one or more folders by email. The folder list is read-only: it has a single
 * folder delegate, deletion is off and the add button is hidden. Recipients are added through the
 * form and listed by the recipient adapter, whose size callback reruns checkFinishActionBtn. The
 * finish button sends the settings to presenter.shareFolder and is enabled only while recipients
 * exist.
 */
package com.dalreza.share.ui.behavior;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.data.ShareStateDataContainer;
import com.dalreza.share.ui.adapter.document.ShareEntityAdapter;
import com.dalreza.share.ui.adapter.folder.ShareFolderAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareOwnerAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientAdapter;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientEmptyListAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientShimmerAdapterDelegate;
import com.dalreza.share.ui.view.FormUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareFolderSetupBehavior extends AbsShareEmailBehavior {

    public ShareFolderSetupBehavior(AppCompatActivity appCompatActivity, SharePresenter sharePresenter) {
        super(appCompatActivity, sharePresenter);
    }

    @Override
    protected void buildAuthSection() {
        authContainer.setVisibility(View.GONE);
    }

    @Override
    void buildEntitiesSection(ShareStateDataContainer dataContainer, Bundle savedInstanceState) {
        List<AdapterDelegate> delegates = Arrays.asList(
                new ShareFolderAdapterDelegate()
        );
        // The adapter holds a copy of the entities and gets no size callback, so the folder count
        // never affects the buttons.
        documentAdapter = new ShareEntityAdapter(delegates, new ArrayList<>(dataContainer.entities), null);

        entitiesList.setAdapter(documentAdapter);
        entitiesList.setLayoutManager(new LinearLayoutManager(activityWeakReference.get(), LinearLayoutManager.VERTICAL, false));
        // Rows cannot be deleted, so the shared folder set is fixed on this screen.
        documentAdapter.setDeletionEnabled(false);
        addDocument.setVisibility(View.GONE);
    }

    @Override
    void buildRecipientsSection(ShareStateDataContainer dataContainer, Bundle savedInstanceState) {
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

        // With the switch hidden, this screen gives no way to change to another share state.
        modeSwitch.setVisibility(View.GONE);
        shareByTitle.setVisibility(View.GONE);
        new FormUtils.FormBuilder(form)
                .setAddressBookClickListener(v -> startAddressBook())
                .setFormBtnClickListener(v -> presenter.addRecipient(form.getName(), form.getEmail()))
                .setFormState(FormUtils.FormState.EMAIL)
                .setAddressBookRecipients(dataContainer.addressBookRecipients)
                .build();
    }

    @Override
    void buildFinishActionBtn() {
        // Set enabled, then checkFinishActionBtn at once narrows it to the recipient state.
        finishAction.setBtnEnabled(true);
        finishAction.setDrawable(R.drawable.ic_share_white);
        finishAction.setBtnText(R.string.l2f_share);
        finishAction.setOnClickListener(v -> presenter.shareFolder(createSettingsContainer()));
        checkFinishActionBtn();
    }

    @Override
    protected void processRecipientsListSize(int adapterItemsCount) {
        // Base handling runs first, then the finish button follows the new recipient count.
        super.processRecipientsListSize(adapterItemsCount);
        checkFinishActionBtn();
    }

    private void checkFinishActionBtn() {
        // Only recipients count here, with no entity check as in the document setup.
        // recipientAdapter must be assigned before this runs; buildRecipientsSection assigns it.
        // Example: an empty recipient list disables the button.
        finishAction.setBtnEnabled(!recipientAdapter.isRecipientsEmpty());
    }
}
