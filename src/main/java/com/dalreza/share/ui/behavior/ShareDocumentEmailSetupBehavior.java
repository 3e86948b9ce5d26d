/*
 * Drives the share screen while the user picks documents and email recipients before sharing.
 * buildEntitiesSection and buildRecipientsSection set up list adapters whose size callbacks keep
 * the buttons in step with the item counts. Picked documents come back through onActivityResult to
 * handleProject, which either uploads a local file or passes a project id to the presenter.
 * Presenter events then add or remove rows in documentAdapter. The finish button sends the
 * collected settings to presenter.shareDocument and is enabled only while both lists hold items,
 * so checkFinishActionBtn reruns whenever either count changes.
 */
package com.dalreza.share.ui.behavior;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.s2s.adapter.utils.MoveItemTouchHelperCallback;
import com.dalreza.share.ShareActivity;
import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.data.ShareStateDataContainer;
import com.dalreza.share.model.data.entities.ShareDocument;
import com.dalreza.share.model.state.ShareStateFactory;
import com.dalreza.share.ui.adapter.document.ShareDocumentAdapterDelegate;
import com.dalreza.share.ui.adapter.document.ShareDocumentShimmerAdapterDelegate;
import com.dalreza.share.ui.adapter.document.ShareEntityAdapter;
import com.dalreza.share.ui.adapter.recipient.ShareOwnerAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientAdapter;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientEmptyListAdapterDelegate;
import com.dalreza.share.ui.adapter.recipient.ShareRecipientShimmerAdapterDelegate;
import com.dalreza.share.ui.listener.ShareDocumentActionsListener;
import com.dalreza.share.ui.listener.ShareRecipientActionsListener;
import com.dalreza.share.ui.view.FormUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareDocumentEmailSetupBehavior extends AbsShareEmailBehavior implements ShareDocumentActionsListener, ShareRecipientActionsListener {
    /**
     * Byte limit that handleProject checks against File.length(); 26214400 is 25 × 1024 × 1024.
     */
    private static final int MAX_FILE_SIZE = 26214400;
    /**
     * onActivityResult matches this code to send the picker's result to handleProject.
     */
    private static final int SELECT_PROJECT_REQUEST_CODE = 15;
    /**
     * When the document adapter holds this many items or more, the add button is disabled.
     */
    private static final int MAX_FILES_COUNT = 10;

    public ShareDocumentEmailSetupBehavior(AppCompatActivity appCompatActivity, SharePresenter sharePresenter) {
        super(appCompatActivity, sharePresenter);
    }

    /**
     * Does nothing here, while the other behaviors hide authContainer.
     */
    @Override
    protected void buildAuthSection() {

    }

    @Override
    public void buildEntitiesSection(ShareStateDataContainer dataContainer, Bundle savedInstanceState) {
        List<AdapterDelegate> delegates = Arrays.asList(
                new ShareDocumentAdapterDelegate(this),
                new ShareDocumentShimmerAdapterDelegate()
        );
        // The adapter gets a copy of dataContainer.entities, so its changes do not alter the
        // container's list. processFilesListSize is passed as its size callback.
        documentAdapter = new ShareEntityAdapter(delegates, new ArrayList<>(dataContainer.entities), this,
                this::processFilesListSize);

        // The touch helper wraps the same adapter and is attached to entitiesList, so touch
        // gestures act on documentAdapter's rows.
        ItemTouchHelper.Callback swipeCallback = new MoveItemTouchHelperCallback(documentAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView(entitiesList);

        entitiesList.setAdapter(documentAdapter);
        entitiesList.setLayoutManager(new LinearLayoutManager(activityWeakReference.get(), LinearLayoutManager.VERTICAL, false));
        documentAdapter.setDeletionEnabled(true);
        addDocument.setOnClickListener(v -> addDocumentClick());
        // Add starts enabled; processFilesListSize disables it once the count reaches
        // MAX_FILES_COUNT.
        setAddBtnEnabled(true);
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

        // Unchecked moves the presenter to the email setup state, checked to the link setup state.
        modeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.changeState(!isChecked ? ShareStateFactory.createShareEmailSetupState() : ShareStateFactory.createShareLinkSetupState());
        });

        // The form button sends the typed name and email to presenter.addRecipient, and the
        // address book entry calls startAddressBook.
        new FormUtils.FormBuilder(form)
                .setAddressBookClickListener(v -> startAddressBook())
                .setFormBtnClickListener(v -> presenter.addRecipient(form.getName(), form.getEmail()))
                .setFormState(FormUtils.FormState.EMAIL)
                .setAddressBookRecipients(dataContainer.addressBookRecipients)
                .build();
    }

    @Override
    void buildFinishActionBtn() {
        // Enabled first, then checkFinishActionBtn at once narrows it to the real document and
        // recipient counts.
        finishAction.setBtnEnabled(true);
        finishAction.setDrawable(R.drawable.ic_share_white);
        finishAction.setBtnText(R.string.l2f_share);
        finishAction.setOnClickListener(v -> presenter.shareDocument(createSettingsContainer()));
        checkFinishActionBtn();
    }

    @Override
    public void onPresenterEvent(PresenterEvent presenterEvent, Object data) {
        super.onPresenterEvent(presenterEvent, data);
        // A shimmer placeholder and a real document are appended the same way, and data goes to
        // the adapter as is.
        if (presenterEvent == PresenterEvent.ADD_DOCUMENT_SHIMMER || presenterEvent == PresenterEvent.ADD_DOCUMENT) {
            documentAdapter.addItem(data);
        }
        if (presenterEvent == PresenterEvent.REMOVE_DOCUMENT) {
            documentAdapter.removeItem(data);
        }
        // On an add error the adapter's last item is dropped, whatever kind of item it is.
        if (presenterEvent == PresenterEvent.ADD_DOCUMENT_ERROR) {
            documentAdapter.removeLastItem();
        }
    }

    private void addDocumentClick() {
        // The picker opens with the "SHARE" action, and its result returns to onActivityResult
        // under SELECT_PROJECT_REQUEST_CODE.
        Intent intent = AddFormActivity.createActionIntent(activityWeakReference.get(), "SHARE");
        activityWeakReference.get().startActivityForResult(intent, SELECT_PROJECT_REQUEST_CODE);
    }

    @Override
    public void updateDocumentsQueue(List<Object> documents) {
        presenter.updateDocumentsQueue(documents);
    }

    @Override
    public void deleteDocument(ShareDocument document) {
        presenter.deleteDocument(document);
    }

    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {
        // Only an OK result for this request code is handled here; a cancel or any other request
        // goes to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PROJECT_REQUEST_CODE) {
            handleProject(data);
        } else {
            super.onActivityResult(resultCode, requestCode, data);
        }
    }

    /**
     * Two paths: a non-empty url_to_upload extra means a local file to upload, and anything else
     * means a project id to add. Example: a 30000000-byte file is over MAX_FILE_SIZE, so the error
     * dialog shows and nothing is uploaded.
     */
    private void handleProject(Intent data) {
        String urlToUpload = data.getStringExtra("url_to_upload");
        if (!TextUtils.isEmpty(urlToUpload)) {
            String uploadType = data.getStringExtra("uploadType");
            try {
                File uploadFile = new File(urlToUpload);
                // File.length() returns 0 for a path that does not exist, so such a path passes
                // the size check.
                long fileLength = uploadFile.length();
                if (fileLength > MAX_FILE_SIZE) {
                    DialogFactory.showErrorDialog(activityWeakReference.get().getSupportFragmentManager(),
                            activityWeakReference.get(), R.string.file_size_limit);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The folder id falls back to MyDocsSession's current folder when the folderId extra
            // is absent.
            upload(uploadType, urlToUpload, data.getLongExtra("folderId", MyDocsSession.getInstance().getCurrentFolder().id));
        } else {
            // An old project takes the first entry of the UID array, and a null or empty array
            // gives "", which still reaches addDocument. Otherwise key_project_id is read, and a
            // missing extra gives null, which ends the method.
            boolean isOldProjectSelect = data.getBooleanExtra("key_load_project", false);
            String uid = null;
            if (isOldProjectSelect) {
                String[] uidArray = data.getStringArrayExtra("android.intent.extra.UID");
                if (uidArray != null && uidArray.length > 0) {
                    uid = uidArray[0];
                }
                else {
                    uid = "";
                }
            } else {
                uid = data.getStringExtra("key_project_id");
            }

            if (uid == null)
                return;

            presenter.addDocument(uid);
        }
    }

    /**
     * The upload is not run directly. It goes to requestPermissions as a callback, together with
     * the storage permission and its explanation text. The activity must be a ShareActivity for
     * the cast to succeed.
     */
    private void upload(String uploadType, String fileOrFormToUpload, long folderIdForUpload) {
        ShareActivity shareActivity = (ShareActivity) activityWeakReference.get();
        shareActivity.requestPermissions(
                shareActivity.getString(R.string.external_storage_permission),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                () -> presenter.uploadAndGetData(fileOrFormToUpload, uploadType, folderIdForUpload)
        );
    }

    /**
     * Keeps the controls in step with the document count. Add is disabled at 10 or more.
     * Add-recipient and the button label depend on a count of zero. The mode switch is enabled
     * only for exactly one document, since a count below 2 that is not 0 can only be 1.
     */
    private void processFilesListSize(int adapterItemsCount) {
        setAddBtnEnabled(adapterItemsCount < MAX_FILES_COUNT);
        form.setBtnEnabled(adapterItemsCount != 0);
        String btnText = activityWeakReference.get().getString((adapterItemsCount != 0) ?
                R.string.btn_add_another_document : R.string.btn_add_document);
        addDocument.setBtnText(btnText);
        // Example: 0 or 2 documents disable the switch, and 1 enables it.
        modeSwitch.setEnabled(adapterItemsCount < 2 && adapterItemsCount != 0);
        // The finish button also depends on the document count, so it is rechecked here.
        checkFinishActionBtn();
    }

    @Override
    protected void processRecipientsListSize(int adapterItemsCount) {
        // Base handling runs first, then the finish button is rechecked against the new recipient
        // count.
        super.processRecipientsListSize(adapterItemsCount);
        checkFinishActionBtn();
    }

    private void checkFinishActionBtn() {
        // documentAdapter is null until buildEntitiesSection assigns it, hence the check;
        // recipientAdapter is used unchecked and must already be assigned. Example: 2 documents
        // and no recipients leave the button disabled.
        finishAction.setBtnEnabled(documentAdapter != null && documentAdapter.getItemCount() != 0 && !recipientAdapter.isRecipientsEmpty());
    }
}
