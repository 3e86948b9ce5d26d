/*
 * Binds the status history part of the flow screen: bindModel reads the FlowDetails history into a
 * list adapter and makes the section title open an info dialog.
 */
package app.s2s.view;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;
import com.dratavo.databinding.ActivityS2sStatusBinding;
import com.dalreza.s2s.model.data.FlowDetails;

import app.s2s.presenter.DocumentsPresenterData;

import app.status.StatusHistoryAdapter;

public class S2sStatusesPresenter extends S2SStatusPresenter<DocumentsPresenterData> {

    public S2sStatusesPresenter(AppCompatActivity activityRef,
                                ActivityS2sStatusBinding binding,
                                DocumentsPresenterData data) {
        super(activityRef, binding, data);
    }

    private void onStatusesInfoClick(View v) {
        showInfoDialog(R.string.s2s_statuses_info_hint_title,
                R.string.s2s_statuses_info_hint_message);
    }

    @Override
    public void bindModel(Object model) {
        FlowDetails details = (FlowDetails) model;

        binding.s2sStatusStatuses.titleStatuses.setOnClickListener(this::onStatusesInfoClick);

        // The adapter is created for the statuses view and given details.history, and it is not
        // kept in a field.
        new StatusHistoryAdapter(binding.s2sStatusStatuses.statuses).setItems(details.history);
    }
}
