/*
 * Fills the status history section. buildUI casts the data to S2SStatus, makes the title open an
 * info hint dialog, and passes status.statuses to a new S2SStatusHistoryAdapter that renders into
 * the statuses layout.
 */
package com.dalreza.s2s.activity.status.controller;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.dratavo.R;
import com.dalreza.s2s.activity.status.S2SStatusPresenter;
import com.dalreza.s2s.adapter.S2SStatusHistoryAdapter;
import com.dalreza.s2s.model.data.S2SStatus;

public class StatusesUIController extends AbsActivityUIController<S2SStatusPresenter> {

    @BindView(R.id.title_statuses)
    TextView titleStatuses;
    @BindView(R.id.statuses)
    LinearLayout statuses;

    public StatusesUIController(AppCompatActivity activity, S2SStatusPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void buildUI(Object data) {
        S2SStatus status = (S2SStatus) data;

        titleStatuses.setOnClickListener((view) -> {
            showHintDialog(R.string.s2s_statuses_info_hint_title, R.string.s2s_statuses_info_hint_message);
        });
        // No reference to the adapter is kept; each buildUI call builds a fresh one over the same
        // container.
        new S2SStatusHistoryAdapter(statuses).setData(status.statuses);
    }

}
