/*
 * Fills the recipients section of the status screen. bindData lists the flow's participants in a
 * vertical list, and a tap on a row reaches onItemClicked. When the tapped item has an attachment
 * URL, a storage permission request is made, and the download is handed to the presenter data
 * through the grant callback.
 */
package app.s2s.view;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.databinding.ActivityS2sStatusBinding;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.FlowDetails;

import app.status.RecipientAdapter;

import s2spresenter.DocumentsPresenterData;

public class RecipientsStatusPresenter extends S2SStatusPresenter<DocumentsPresenterData> {

    public RecipientsStatusPresenter(AppCompatActivity activity, ActivityS2sStatusBinding binding, DocumentsPresenterData data) {
        super(activity, binding, data);
    }

    @Override
    public void bindData(Object inputData) {
        binding.s2sStatusRecipients.titleRecipients.setOnClickListener(this::onTitleClicked);
        FlowDetails details = (FlowDetails) inputData;
        // The adapter receives a callback that gets the AdditionalDocument of each tapped row.
        RecipientAdapter adapter = new RecipientAdapter(this::onItemClicked);
        adapter.setItems(details.participants);
        binding.s2sStatusRecipients.recipients.setAdapter(adapter);
        binding.s2sStatusRecipients.recipients.setLayoutManager(new LinearLayoutManager(activityRef.get(), RecyclerView.VERTICAL, false));
    }

    private void onTitleClicked(View view) {
        showInfoDialog(R.string.s2s_recipients_status_info_hint_title, R.string.s2s_recipients_status_info_hint_message);
    }

    private void onItemClicked(AdditionalDocument document) {
        // A null or empty URL means there is nothing to download, so the tap is ignored and no
        // permission is asked for.
        if (TextUtils.isEmpty(document.attachmentUrl)) {
            return;
        }
        // The download is deferred to the callback passed as onGranted rather than started here.
        requestStoragePermission(() -> openAttachment(document));
    }

    private void openAttachment(AdditionalDocument document) {
        data.downloadAttachment(document);
    }

}
