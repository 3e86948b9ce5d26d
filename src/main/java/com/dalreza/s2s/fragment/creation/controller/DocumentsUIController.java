/*
 * Runs the documents step of envelope creation. It shows the envelope's documents in a reorderable
 * list, keeps an envelope name field matched to them, and passes user actions to the presenter.
 * buildUI must run first, because it creates the adapter that updateData, isDataCorrect and the
 * list-size callback depend on. The name is rebuilt from the document file names until the user
 * types something different. After that, a flag stops the rebuilding, and the flag is kept across
 * recreation in the saved-instance bundle. Documents are picked through an activity started for a
 * result, and the returned intent either starts an upload or adds a project by id.
 */
package com.dalreza.s2s.fragment.creation.controller;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.s2s.activity.creation.S2SActivityProvider;
import com.dalreza.s2s.adapter.S2SDocumentAdapter;
import com.dalreza.s2s.adapter.listeners.S2SDocumentActionsListener;
import com.dalreza.s2s.adapter.utils.MoveItemTouchHelperCallback;
import com.dalreza.s2s.adapter.utils.S2SDocumentsDiffUtilCallback;
import com.dalreza.s2s.fragment.AbsFragmentUIController;
import com.dalreza.s2s.fragment.S2SFragment;
import com.dalreza.s2s.fragment.creation.S2SCreationPresenter;
import com.dalreza.s2s.model.container.S2SDataContainer;
import com.dalreza.s2s.model.data.S2SDocument;
import com.utils.view.CustomTextInputLayout;
import com.utils.view.ImageTextButton;

import java.util.List;

public class DocumentsUIController extends AbsFragmentUIController<S2SCreationPresenter>
        implements S2SDocumentActionsListener {

    /**
     * Bundle key under which isEnvelopeNameChanged is saved and restored.
     */
    private static final String IS_ENVELOPE_NAME_CHANGED_KEY = "IS_ENVELOPE_NAME_CHANGED_KEY";

    /**
     * Document limit: when the list reaches this size, the add button is hidden.
     */
    private static final int DOCUMENTS_MAX_SIZE = 5;
    private static final int ENVELOPE_NAME_MAX_SIZE = 100;

    /**
     * Routes the picker's result in onActivityResult to handleProject.
     */
    private static final int SELECT_FILE_REQUEST_CODE = 1765;

    private S2SDocumentAdapter addDocumentAdapter;

    @BindView(R.id.documents)
    RecyclerView documents;
    @BindView(R.id.envelope_name)
    EditText envelopeNameInput;
    @BindView(R.id.envelope_name_layout)
    CustomTextInputLayout envelopeNameLayout;
    @BindView(R.id.title_documents)
    TextView titleDocuments;
    @BindView(R.id.add_document)
    ImageTextButton addDocument;
    @BindView(R.id.settings_btn)
    LinearLayout settings;

    private String envelopeName;
    private boolean isEnvelopeNameChanged;

    public DocumentsUIController(@NonNull S2SActivityProvider activityProvider,
            @NonNull S2SCreationPresenter presenter,
            @NonNull S2SFragment baseFragment) {
        super(activityProvider, presenter, baseFragment);
    }

    @Override
    public void buildUI(Object data) {
        S2SDataContainer dataContainer = (S2SDataContainer) data;
        // processListSize is given to the adapter as its size callback, so the add button's label
        // and visibility follow the list.
        addDocumentAdapter = new S2SDocumentAdapter(this, this::processListSize);
        addDocumentAdapter.setData(dataContainer.s2SDocuments);
        envelopeNameInput.addTextChangedListener(envelopeNameTextWatcher);
        // The watcher is added before the generated name is set, so the name goes through
        // processEnvelopeName and is validated and saved to the presenter.
        initEnvelopeName(dataContainer.s2SDocuments);

        MoveItemTouchHelperCallback callback = new MoveItemTouchHelperCallback(addDocumentAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(documents);

        documents.setAdapter(addDocumentAdapter);
        documents.setLayoutManager(new LinearLayoutManager(activityProvider.getActivity(),
                LinearLayoutManager.VERTICAL, false));

        addDocument.setOnClickListener(v -> addDocument());
        // Sets the initial visibility from the starting list; after that, processListSize keeps it
        // current.
        addDocument.setVisibility(dataContainer.s2SDocuments.size() >= DOCUMENTS_MAX_SIZE ? View.GONE : View.VISIBLE);
        titleDocuments.setOnClickListener(v -> showHintDialog(R.string.s2s_add_documents_info_hint_title,
                R.string.s2s_add_documents_info_hint_message));
    }

    private void initEnvelopeName(List<S2SDocument> documents) {
        // After the user has edited the name, neither buildUI nor updateData overwrites it.
        if (!isEnvelopeNameChanged) {
            String pref = "Envelope - ";
            StringBuilder envelopeNameBuilder = new StringBuilder();

            envelopeNameBuilder.append(pref);

            for (S2SDocument document : documents) {
                envelopeNameBuilder.append(document.fileName).append(", ");
            }

            // Cuts off the trailing ", ": files "a.pdf" and "b.pdf" give "Envelope - a.pdf,
            // b.pdf". With an empty list, the cut removes "- " instead and leaves "Envelope ".
            envelopeName = envelopeNameBuilder.toString()
                    .substring(0, envelopeNameBuilder.length() - 2);
            // envelopeName is assigned before setText, so the watcher sees equal text and does not
            // mark the name as user-edited.
            envelopeNameInput.setText(envelopeName);
        }
    }

    private void processListSize(int listSize) {
        addDocument.setBtnText(listSize == 0 ?
                R.string.btn_add_document : R.string.btn_add_another_document);
        // The button shows again as soon as the size drops below the limit, for example after a
        // delete.
        addDocument.setVisibility(listSize == DOCUMENTS_MAX_SIZE ? View.GONE : View.VISIBLE);
    }

    /**
     * Three outcomes: empty text sets the required-field error, more than 100 characters sets the
     * length error, and anything else clears the error and is the only case saved to the
     * presenter.
     */
    private void processEnvelopeName(Editable editable) {
        String envelopeName;
        boolean textIsEmpty = editable == null || editable.toString().isEmpty();

        if (textIsEmpty) {
            envelopeNameLayout.setError(getString(R.string.required_field));
        } else {
            if (editable.toString().length() > ENVELOPE_NAME_MAX_SIZE) {
                envelopeNameLayout.setError(getString(R.string.s2s_max_chars_error));
            } else {
                envelopeNameLayout.setError(null);
                envelopeName = editable.toString();
                presenter.saveEnvelopeName(envelopeName);
            }
        }
        // Runs in every branch, so the host's finish button follows each edit, valid or not.
        host.checkFinishActionBtnState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(IS_ENVELOPE_NAME_CHANGED_KEY, isEnvelopeNameChanged);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        // A null bundle keeps the default false, so the name will be generated.
        if (savedState != null) {
            isEnvelopeNameChanged = savedState.getBoolean(IS_ENVELOPE_NAME_CHANGED_KEY, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }

        if (requestCode == SELECT_FILE_REQUEST_CODE) {
            handleProject(data);
        }
    }

    /**
     * A non-empty "url_to_upload" extra means a file upload, and the project-id extras are not
     * read. Otherwise the id comes from the first EXTRA_UID entry when "key_load_project" is true,
     * or from "key_project_id" when it is false.
     */
    private void handleProject(Intent data) {
        String urlToUpload = data.getStringExtra("url_to_upload");
        String projectId = "";

        if (!TextUtils.isEmpty(urlToUpload)) {
            String uploadType = data.getStringExtra("uploadType");
            // The current folder of the session is the fallback. It is looked up even when
            // "folderId" is present.
            long folderId = data.getLongExtra("folderId",
                    MyDocsSession.getInstance().getCurrentFolder().id);
            upload(uploadType, urlToUpload, folderId);

            return;
        }

        boolean isNewForm = data.getBooleanExtra("key_load_project", false);
        if (isNewForm) {
            final String[] aUid = data.getStringArrayExtra(Intent.EXTRA_UID);
            if (aUid != null && aUid.length > 0) {
                projectId = aUid[0];
            }
        } else {
            projectId = data.getStringExtra("key_project_id");
        }

        // Only a null id stops here; an empty id from a missing or empty uid array still reaches
        // presenter.addDocument.
        if (projectId == null) {
            return;
        }

        presenter.addDocument(projectId);
    }

    private void upload(final String uploadType, final String urlToUpload, final long folderId) {
        // Asks for write access to external storage. The second callback runs the upload through
        // the presenter, and the first shows a settings dialog, which needs activityProvider to be
        // an AbstractFragmentActivityWithProgress or the cast fails.
        activityProvider.requestPermission(() -> {
                    ((AbstractFragmentActivityWithProgress) activityProvider).showGoToSettingsDialog(
                            getString(R.string.external_storage_permission));
                },
                () -> presenter.uploadAndGetData(urlToUpload, uploadType, folderId),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void updateDocumentsQueue(List<S2SDocument> newDocumentsOrder) {
        // Only forwards the reordered list; the controller keeps no copy.
        presenter.updateDocumentsQueue(newDocumentsOrder);
    }

    @Override
    public void deleteDocument(S2SDocument document) {
        presenter.deleteDocument(document);
    }

    @Override
    public void addDocument() {
        Intent intent = AddFormActivity.createEmptyActionIntent(activityProvider.getActivity());
        // Started on the activity with SELECT_FILE_REQUEST_CODE, which onActivityResult checks
        // before handling the intent.
        activityProvider.getActivity().startActivityForResult(intent, SELECT_FILE_REQUEST_CODE);
    }

    @Override
    public void onDestroy() {
        // Removes the watcher before teardown so later text changes cannot reach
        // processEnvelopeName.
        envelopeNameInput.removeTextChangedListener(envelopeNameTextWatcher);
        super.onDestroy();
    }

    @Override
    public void updateData(Object data) {
        // Updates that arrive before buildUI are dropped.
        if (addDocumentAdapter == null) {
            return;
        }

        // data must be a List of S2SDocument; any other type fails this cast.
        List<S2SDocument> newList = (List<S2SDocument>) data;
        S2SDocumentsDiffUtilCallback diffCallback =
                new S2SDocumentsDiffUtilCallback(addDocumentAdapter.getDocuments(), newList);
        // The diff is computed against the adapter's old list, then setData swaps in the new list
        // before the changes are sent, so change positions refer to the new data.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        addDocumentAdapter.setData(newList);
        diffResult.dispatchUpdatesTo(addDocumentAdapter);
        // Rebuilds the generated name for the new documents unless the user has edited it.
        initEnvelopeName(newList);
    }

    @Override
    public void onConnectionLost() {
        addDocument.setBtnEnabled(false);
    }

    @Override
    public void onConnectionSuccess() {
        addDocument.setBtnEnabled(true);
    }

    @Override
    public boolean isDataCorrect() {
        // Valid when at least one document is listed and the name is 1 to 100 characters long, the
        // same limits processEnvelopeName shows errors for.
        return addDocumentAdapter != null
                && addDocumentAdapter.getItemCount() != 0
                && envelopeNameInput.getText() != null && !envelopeNameInput.getText().toString().isEmpty()
                && envelopeNameInput.getText().toString().length() <= ENVELOPE_NAME_MAX_SIZE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Watches the envelope name: onTextChanged marks a user edit, and afterTextChanged validates
     * and saves.
     */
    private TextWatcher envelopeNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The flag is sticky: once it is true, later edits, even back to the generated text,
            // leave it unchanged.
            if (isEnvelopeNameChanged) {
                return;
            }

            // The name counts as user-edited once it differs from the generated one
            isEnvelopeNameChanged = s != null
                    && !TextUtils.isEmpty(envelopeName)
                    && !s.toString().equals(envelopeName);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every change, including the programmatic setText in initEnvelopeName.
            processEnvelopeName(s);
        }
    };
}
