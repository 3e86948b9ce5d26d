/*
 * Fills the documents section of the status screen. buildUI takes an S2SStatus, makes the section
 * title open an info hint, and shows status.documents in a vertical list through
 * S2SDocumentAdapter.
 */
package com.dalreza.s2s.activity.status.controller;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratavo.R;
import com.dalreza.s2s.activity.status.S2SStatusPresenter;
import com.dalreza.s2s.adapter.S2SDocumentAdapter;
import com.dalreza.s2s.model.data.S2SStatus;

public class DocumentStatusUIController extends AbsActivityUIController<S2SStatusPresenter> {

    @BindView(R.id.documents)
    RecyclerView documents;

    @BindView(R.id.title_documents)
    TextView titleDocuments;

    public DocumentStatusUIController(AppCompatActivity activity, S2SStatusPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void buildUI(Object data) {
        // data must be an S2SStatus; any other type throws ClassCastException here.
        final S2SStatus status = (S2SStatus) data;

        titleDocuments.setOnClickListener(v -> showHintDialog(R.string.s2s_documents_status_info_hint_title,
                R.string.s2s_documents_status_info_hint_message));

        // A new adapter is created on each buildUI call, so calling it again replaces the list
        // contents rather than merging them.
        S2SDocumentAdapter documentsAdapter = new S2SDocumentAdapter();
        documentsAdapter.setData(status.documents);
        documents.setAdapter(documentsAdapter);
        // Uses the activity as context; the list is vertical and not reversed.
        documents.setLayoutManager(new LinearLayoutManager(activityWeakReference.get(), RecyclerView.VERTICAL, false));
    }
}
