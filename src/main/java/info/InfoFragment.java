/*
 * Rebuilds every row of the attachment list on each load from S2SModel: group rows get an attach
 * button, file rows an icon and a delete button. Attaching goes through the system file picker,
 * and the target group and position wait in fields, also saved in instance state, until the picked
 * file comes back. After each upload or removal, whether it succeeds or fails, the list is loaded
 * again. All subscriptions share one CompositeDisposable that is cleared with the view.
 */
package info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratavo.common_uses.FileUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.databinding.FragmentAuthAttachmentsBinding;
import com.dratavo.databinding.S2sAttachmentGroupBinding;
import com.dratavo.databinding.S2sAttachmentItemBinding;
import com.dratavo.mydocs.data.MimeTypes;
import com.dalreza.s2s.model.S2SModel;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.workflow_auth.activity.finish_options.AuthFinishOptionsActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Attachments page of the finish options: lists the attachment groups of the current send-to-sign
 * document with the files attached to each, lets the signer attach or remove files, and goes on
 * with the finish button.
 */
public class InfoFragment extends Fragment {

    /**
     * Matches the picker's reply in onActivityResult.
     */
    private static final int PICK_FILE_REQUEST_CODE = 1;
    private static final String GROUP_ID_KEY = "GROUP_ID_KEY";
    private static final String ORDER_KEY = "ORDER_KEY";

    private FragmentAuthAttachmentsBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    // The group and position a picked file is attached to.
    private long pendingGroupId;
    /**
     * Written by pickFile just before the picker opens and read by uploadAttachment when the file
     * comes back.
     */
    private int pendingOrder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring here lets a file picked while the fragment was recreated still go to the group
        // chosen before.
        if (savedInstanceState != null) {
            pendingGroupId = savedInstanceState.getLong(GROUP_ID_KEY);
            pendingOrder = savedInstanceState.getInt(ORDER_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAuthAttachmentsBinding.inflate(inflater, container, false);
        binding.btnFinish.setOnClickListener(v -> ((AuthFinishOptionsActivity) requireActivity()).goToNextPage());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAttachments();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(GROUP_ID_KEY, pendingGroupId);
        outState.putInt(ORDER_KEY, pendingOrder);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending loads, uploads and removals so their callbacks do not reach the nulled
        // binding; clear keeps the composite usable for the next view.
        disposables.clear();
        binding = null;
        super.onDestroyView();
    }

    private void loadAttachments() {
        disposables.add(S2SModel.getInstance().getAttachments()
                .subscribe(this::showAttachments, this::processError));
    }

    private void showAttachments(List<S2SAdditionalDocument> documents) {
        // A load that completes after the view is gone finds no binding and is ignored.
        if (binding == null) {
            return;
        }
        // Each load redraws from scratch, so repeated loads never duplicate rows.
        binding.attachments.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(binding.attachments.getContext());
        for (S2SAdditionalDocument document : documents) {
            if (document.isGroup()) {
                S2sAttachmentGroupBinding group = S2sAttachmentGroupBinding.inflate(inflater, binding.attachments, true);
                group.groupName.setText(document.name);
                // The next position is one past the files now in the group: a group with 2 files
                // hands order 3 to the next upload. It is fixed when the row is drawn and only
                // changes on the next reload.
                int nextOrder = countAttached(documents, document) + 1;
                group.attachBtn.setOnClickListener(v -> pickFile(document, nextOrder));
            } else {
                S2sAttachmentItemBinding item = S2sAttachmentItemBinding.inflate(inflater, binding.attachments, true);
                item.documentName.setText(document.fileName);
                item.documentIcon.setImageResource(MimeTypes.getIconResByMimeType(
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                document.fileName.substring(document.fileName.lastIndexOf(".") + 1))));
                item.progress.setVisibility(View.GONE);
                item.delete.setOnClickListener(v -> deleteAttachment(item, document));
            }
        }
    }

    private static int countAttached(List<S2SAdditionalDocument> documents, S2SAdditionalDocument group) {
        int amount = 0;
        for (S2SAdditionalDocument document : documents) {
            // A file belongs to a group when its taskAttachmentId equals the group's id.
            if (document.taskAttachmentId == group.id) {
                amount++;
            }
        }
        return amount;
    }

    private void pickFile(S2SAdditionalDocument group, int order) {
        pendingGroupId = group.id;
        pendingOrder = order;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Started from the fragment, so the picker's reply comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, PICK_FILE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply without a uri uploads nothing and leaves the pending group
        // as it was.
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            uploadAttachment(data.getData());
        }
    }

    private void uploadAttachment(Uri uri) {
        S2SAdditionalDocument document = new S2SAdditionalDocument(uri,
                FileUtils.getFileName(uri, requireContext()), pendingOrder, pendingGroupId);
        // Upload progress is ignored; the host's loading indicator covers the whole upload, and
        // success redraws the list.
        disposables.add(S2SModel.getInstance().uploadAttachment(document, progress -> { })
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(uploaded -> loadAttachments(), this::onActionError));
    }

    private void deleteAttachment(S2sAttachmentItemBinding item, S2SAdditionalDocument document) {
        // The button is disabled and hidden and the row's spinner is shown at once, so the same
        // file cannot be removed twice while the request runs; the following reload replaces the
        // row.
        item.delete.setEnabled(false);
        item.delete.setVisibility(View.GONE);
        item.progress.setVisibility(View.VISIBLE);
        disposables.add(S2SModel.getInstance().deleteAttachment(document)
                .subscribe(this::loadAttachments, this::onActionError));
    }

    private void showLoading() {
        // Loading and errors are shown only when the host is a BaseMvpActivity; otherwise they are
        // skipped.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).showLoading();
        }
    }

    private void dismissLoading() {
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).dismissLoading();
        }
    }

    private void processError(Throwable error) {
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).processError(error);
        }
    }

    /**
     * A failed upload or removal is reported and the list is redrawn from what is stored.
     */
    private void onActionError(Throwable error) {
        processError(error);
        loadAttachments();
    }
}
