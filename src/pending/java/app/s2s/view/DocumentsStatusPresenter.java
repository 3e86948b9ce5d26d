/*
 * Fills the documents section of the status screen from a flow details object. bindData casts its
 * input, makes the section title open an info dialog, and gives a vertical list an adapter that
 * holds the flow's documents.
 */
package app.s2s.view;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.databinding.ActivityS2sStatusBinding;
import com.dalreza.s2s.model.data.FlowDetails;

import app.status.DocumentsAdapter;

import s2spresenter.DocumentsPresenterData;

public class DocumentsStatusPresenter extends S2SStatusPresenter<DocumentsPresenterData> {

    public DocumentsStatusPresenter(AppCompatActivity activity, ActivityS2sStatusBinding binding, DocumentsPresenterData data) {
        super(activity, binding, data);
    }

    @Override
    public void bindData(Object inputData) {
        // The cast throws ClassCastException unless the caller passes a FlowDetails.
        FlowDetails details = (FlowDetails) inputData;
        binding.s2sStatusDocuments.titleDocuments.setOnClickListener(this::onTitleClicked);
        DocumentsAdapter adapter = new DocumentsAdapter();
        adapter.setDocuments(details.documents);
        binding.s2sStatusDocuments.documents.setAdapter(adapter);
        // The layout manager gets the activity from the weak reference, which returns null once
        // the activity is collected, so bind only while the activity is alive.
        binding.s2sStatusDocuments.documents.setLayoutManager(new LinearLayoutManager(activityRef.get(), RecyclerView.VERTICAL, false));
    }

    private void onTitleClicked(View view) {
        showInfoDialog(R.string.s2s_documents_status_info_hint_title, R.string.s2s_documents_status_info_hint_message);
    }

}
