/*
 * Screen listing cloud services that can be connected or disconnected. onCreate builds an
 * ItemsPresenterImpl, attaches this activity as its ItemsView and starts it, and adapter button
 * presses go to the presenter's onItemUpdated. The showConnected and showDisconnected callbacks
 * launch CloudsConnectorActivity for a result. onActivityResult then either shows the returned
 * error in a dialog or asks the presenter to refresh, while showItems hands each list to the
 * adapter.
 */
package com.dratavo.mydocs.settings.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.databinding.ActivityConnectedServicesBinding;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;

import devicelist.ItemsPresenter;
import devicelist.ItemsPresenterImpl;
import devicelist.ItemsView;

import java.util.List;

import l2f.model.CloudStorageItem;

import app.ui2.DividerItemDecoration2;

public class ConnectedServicesActivity extends BaseMvpActivity implements ItemsView {

    /**
     * Request code shared by the connect flow and the logout flow.
     */
    private static final int CONNNECTION_REQUST_CODE = 1;
    private CloudsAdapter cloudsAdapter;

    public static Intent createIntent(Context context) {
        return AppUtils.createActivityIntent(context, ConnectedServicesActivity.class);
    }

    private ItemsPresenter servicesPresenter;
    private ActivityConnectedServicesBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // here we handle responses in both cases, where a cloud was connected and disconnected
        if (requestCode != 0) {
            String error = CloudsConnectorActivity.getError(data);
            if (error != null) {
                servicesPresenter.showDialog(error);
            } else {
                servicesPresenter.refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConnectedServicesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        servicesPresenter = new ItemsPresenterImpl();
        servicesPresenter.attachView(this);
        binding.btnClose.setOnClickListener(this::onCloseClick);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(null);

        binding.rvClouds.addItemDecoration(
                new DividerItemDecoration2(this, R.drawable.divider)
        );
        binding.rvClouds.setLayoutManager(linearLayoutManager);

        // cloudsAdapter is assigned before servicesPresenter.start() below, so a showItems call
        // from the presenter finds it non-null.
        cloudsAdapter = new CloudsAdapter(servicesPresenter::onItemUpdated);
        binding.rvClouds.setAdapter(cloudsAdapter);

        servicesPresenter.start();
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void showDisconnected(int itemId) {
        // Items that are not connected open the connector with the plain type intent.
        startActivityForResult(
                CloudsConnectorActivity.intentWithType(this, itemId),
                CONNNECTION_REQUST_CODE);

    }

    @Override
    public void showConnected(int itemId) {
        // Connected items open the connector with the logout variant of the intent.
        startActivityForResult(
                CloudsConnectorActivity.intentWithTypeAndLogout(this, itemId),
                CONNNECTION_REQUST_CODE);
    }

    @Override
    public void showItems(List<CloudStorageItem> items) {
        cloudsAdapter.setClouds(items);
    }

}
