/*
 * Runs the screen for a new share. It shows an editable, reorderable document list, a recipient
 * list fed from the address book or from typed entries, a mode switch and a share button.
 * Documents arrive from AddFormActivity under request 15. A local file is size-checked and handed
 * to the presenter behind a storage permission check, while a project id is loaded directly. The
 * presenter answers through onEvent, where the base class handles recipient events and this class
 * handles document events. Document count and recipient state together decide which controls are
 * enabled, through onDocumentCountChanged and updateFinishButton.
 */
package app.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.databinding.ActivityShareBinding;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.share.ShareActivity;
import com.dalreza.share.ui.view.ShareFormBuilder;
import com.dalreza.share.ui.view.ShareFormType;

import app.viewtypes.AdapterDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sharing.SharingPresenter;

import app.dialog3.DialogManager;

import app.sharemode.ShareModeFactory;

import app.share.list.ShimmerItemBinder;
import app.share.list.EmptyItemBinder;
import app.share.list.OwnerItemBinder;
import app.share.list.RecipientItemBinder;
import app.share.list.ShareRecipientAdapter;
import app.sharing.list.EditableDocumentDelegate;
import app.sharing.list.SharedDocumentsAdapter;
import app.sharing.list.ShimmerDelegate;
import app.recycler.ItemMoveCallback;
import app.events.ItemsListener;
import app.model2.FileItem;

import app.share.settings.ShareEvent;
import app.share.settings.ShareFormData;

public class NewShareActivity extends ShareActivityBase implements ItemsListener {
    public NewShareActivity(AppCompatActivity activityRef,
                            ActivityShareBinding binding, SharingPresenter presenter) {
        super(activityRef, binding, presenter);
    }

    @Override
    protected void hideAuthContainer() {
        // the auth container is left shown here
    }

    @Override
    public void bindDocuments(ShareFormData data, Bundle savedInstanceState) {
        // Two delegates are used: editable document rows and ShimmerDelegate rows.
        List<AdapterDelegate> delegates = Arrays.asList(new EditableDocumentDelegate(this),
                new ShimmerDelegate());
        // this is passed as the item listener, and onDocumentCountChanged as the count callback
        // that keeps the buttons in step with the list size.
        documentsAdapter = new SharedDocumentsAdapter(delegates,
                new ArrayList<>(data.documents), this, this::onDocumentCountChanged);
        // The ItemTouchHelper with ItemMoveCallback lets rows be moved by touch gestures on the
        // documents list.
        ItemMoveCallback callback = new ItemMoveCallback(documentsAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.documents);
        binding.documents.setAdapter(documentsAdapter);
        binding.documents.setLayoutManager(new LinearLayoutManager(activityRef.get(), LinearLayoutManager.VERTICAL, false));
        documentsAdapter.setActionsVisible(true);
        binding.addDocument.setOnClickListener(this::onAddDocumentClicked);
        setAddDocumentEnabled(true);
    }

    private void onAddDocumentClicked(View v) {
        openAddForm();
    }

    @Override
    void setupFinishAction() {
        binding.finishAction.setBtnEnabled(true);
        binding.finishAction.setDrawable(R.drawable.ic_share_white);
        binding.finishAction.setBtnText(R.string.l2f_share);
        binding.finishAction.setOnClickListener(this::onShareClicked);
        // The button is enabled first, then updateFinishButton re-checks it against both adapters,
        // which bindState has created by this point.
        updateFinishButton();
    }

    private void onShareClicked(View view) {
        // Sends the current reminder and check box snapshot to the presenter.
        presenter.shareEntity(buildFormState());
    }

    @Override
    public void setupRecipients(ShareFormData data, Bundle savedInstanceState) {
        List<AdapterDelegate> delegates = Arrays.asList(new OwnerItemBinder(this),
                new RecipientItemBinder(this), new EmptyItemBinder(), new ShimmerItemBinder());
        // Recipient count changes go to updateFormState, which also refreshes the share button.
        recipientsAdapter = new ShareRecipientAdapter(binding.recipients, delegates, new ArrayList<>(data.recipients),
                savedInstanceState, this::updateFormState);
        binding.recipients.setAdapter(recipientsAdapter);
        binding.recipients.setVisibility(View.VISIBLE);
        binding.recipients.setLayoutManager(new LinearLayoutManager(activityRef.get(), LinearLayoutManager.VERTICAL, false));
        binding.modeSwitch.setOnCheckedChangeListener(this::onModeChanged);
        new ShareFormBuilder(binding.form)
                .setPrimaryClickListener(this::onAddRecipientClicked)
                .setSecondaryClickListener(this::onAddFromFormClicked)
                .setType(ShareFormType.EMAIL)
                .setEmail(data.email)
                .build();
    }

    @Override
    protected void updateFormState(int count) {
        super.updateFormState(count);
        updateFinishButton();
    }

    // sharing needs at least one document and a non-empty recipient list
    private void updateFinishButton() {
        // Requires recipientsAdapter to be set. bindState creates it in setupRecipients before
        // setupFinishAction first calls this method.
        binding.finishAction.setBtnEnabled(documentsAdapter != null
                && documentsAdapter.getItemCount() != 0
                && !recipientsAdapter.isEmptyState());
    }

    private void onModeChanged(CompoundButton button, boolean checked) {
        // Checked means anyone mode and unchecked means recipient mode; the choice is saved at
        // once.
        presenter.saveEntity(checked ? ShareModeFactory.anyoneMode() : ShareModeFactory.recipientMode());
    }

    private void onAddRecipientClicked(View view) {
        openAddressBook();
    }

    private void onAddFromFormClicked(View view) {
        // Passes the typed name and email to presenter.addDocument, the same call the base class
        // makes for an address book result.
        presenter.addDocument(binding.form.getName(), binding.form.getEmail());
    }

    private void shareFile(String url, String fileType, long id) {
        presenter.addDocumentWithRecipient(url, fileType, id);
    }

    /**
     * Worked cases: with count 0, adding is enabled, the form button is off, the label asks for a
     * document, and both the switch and the share button are off. With count 1, the label says add
     * another and the switch is on. With count 2, the switch turns off. With count 10, adding
     * turns off.
     */
    private void onDocumentCountChanged(int count) {
        setAddDocumentEnabled(count != 10);
        binding.form.setBtnEnabled(count != 0);
        String addText = activityRef.get().getString(count != 0
                ? R.string.btn_add_another_document : R.string.btn_add_document);
        binding.addDocument.setBtnText(addText);
        // The switch can only be used with exactly one document.
        binding.modeSwitch.setEnabled(count < 2 && count != 0);
        updateFinishButton();
    }

    private void requestStoragePermission(String fileType, String url, long id) {
        // The hosting activity must be a ShareActivity; the upload is deferred to the callback
        // passed to checkPermissionsThen.
        ShareActivity activity = (ShareActivity) activityRef.get();
        activity.checkPermissionsThen(activity.getString(R.string.external_storage_permission),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> shareFile(url, fileType, id));
    }

    private void openAddForm() {
        Intent intent = AddFormActivity.createActionIntent(activityRef.get(), "SHARE");
        // Request code 15 ties the result back to onActivityResult below.
        activityRef.get().startActivityForResult(intent, 15);
    }

    @Override
    public void onItemsLoaded(List<Object> data) {
       // Forwards the whole list to presenter.removeDocuments.
       presenter.removeDocuments(data);
    }

    @Override
    public void setSelectionHandler(FileItem data) {
        presenter.removeDocument(data);
    }

    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {
        // Only a successful request 15 is handled here. Everything else, including address book
        // request 16, goes to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            onFormResult(data);
        } else {
            super.onActivityResult(resultCode, requestCode, data);
        }
    }

    // either a local file to upload or the id of an existing project
    private void onFormResult(Intent data) {
        String url = data.getStringExtra("url_to_upload");
        String fileType;
        if (!TextUtils.isEmpty(url)) {
            fileType = data.getStringExtra("uploadType");
            try {
                // File.length returns 0 for a missing file, so such a path passes the size check.
                long fileSize = new File(url).length();
                // 25 MB limit
                if (fileSize > 26214400L) {
                    // The limit is 26214400 = 25 × 1024 × 1024 bytes. A 30 MB file stops here with
                    // an error dialog and is not uploaded.
                    DialogManager.showErrorResource(activityRef.get().getSupportFragmentManager(),
                            activityRef.get(), R.string.file_size_limit);
                    return;
                }
            } catch (Exception e) {
                // A failure while reading the size is only logged, and the upload still goes
                // ahead.
                e.printStackTrace();
            }
            // Falls back to the session's current folder when the folderId extra is absent.
            requestStoragePermission(fileType, url, data.getLongExtra("folderId",
                    MyDocsSession.getInstance().getCurrentFolder().id));
        } else {
            String id;
            if (data.getBooleanExtra("key_load_project", false)) {
                // The first uid is used. A missing or empty array yields an empty id, which passes
                // the null check below.
                String[] uids = data.getStringArrayExtra(Intent.EXTRA_UID);
                id = uids != null && uids.length > 0 ? uids[0] : "";
            } else {
                id = data.getStringExtra("key_project_id");
            }
            // A missing key_project_id ends here without loading anything.
            if (id == null) {
                return;
            }
            presenter.loadDocumentById(id);
        }
    }

    @Override
    public void onEvent(ShareEvent event, Object result) {
        super.onEvent(event, result);
        // super has already handled recipient events. These separate ifs handle document events,
        // and each event matches at most one of them.
        if (event == ShareEvent.ADD_DOCUMENT_SHIMMER || event == ShareEvent.ADD_DOCUMENT) {
            documentsAdapter.addItem(result);
        } if (event == ShareEvent.REMOVE_DOCUMENT) {
            documentsAdapter.removeItem(result);
        } if (event == ShareEvent.ADD_DOCUMENT_ERROR) {
            // A failed add removes the last row of the list.
            documentsAdapter.removeLastItem();
        }
    }
}
