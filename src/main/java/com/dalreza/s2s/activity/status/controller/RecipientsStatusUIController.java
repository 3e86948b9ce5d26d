/*
 * Fills the recipients section. buildUI makes the title open an info hint and lists
 * status.recipients vertically. Clicks on a recipient's additional document are handled here: only
 * a document with a non-empty attachmentUrl triggers a storage-permission request, whose callback
 * asks the presenter to download it.
 */
package com.dalreza.s2s.activity.status.controller;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratavo.R;
import com.dalreza.s2s.activity.status.S2SStatusPresenter;
import com.dalreza.s2s.adapter.S2SStatusRecipientsAdapter;
import com.dalreza.s2s.model.data.S2SStatus;

public class RecipientsStatusUIController extends AbsActivityUIController<S2SStatusPresenter> {

    @BindView(R.id.recipients)
    RecyclerView recipients;

    @BindView(R.id.title_recipients)
    TextView titleRecipients;

    public RecipientsStatusUIController(AppCompatActivity activity, S2SStatusPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void buildUI(Object data) {
        titleRecipients.setOnClickListener(v -> showHintDialog(R.string.s2s_recipients_status_info_hint_title,
                R.string.s2s_recipients_status_info_hint_message));

        // data must be an S2SStatus, or the cast throws.
        final S2SStatus status = (S2SStatus) data;

        // The adapter's click callback receives the additional document that was tapped.
        S2SStatusRecipientsAdapter adapter = new S2SStatusRecipientsAdapter(additionalDocument -> {

            // A null or empty URL makes the click do nothing, with no permission prompt.
            if (!TextUtils.isEmpty(additionalDocument.attachmentUrl)) {
                // The download is requested only inside the permission callback, so it follows the
                // activity's permission flow.
                requestStoragePermission(() -> presenter.onAdditionalDocumentClick(additionalDocument));
            }
        });
        adapter.setData(status.recipients);
        recipients.setAdapter(adapter);
        // Activity context, vertical orientation, not reversed.
        recipients.setLayoutManager(new LinearLayoutManager(activityWeakReference.get(), RecyclerView.VERTICAL, false));
    }
}
