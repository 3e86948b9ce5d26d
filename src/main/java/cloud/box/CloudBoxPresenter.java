/*
 * Box presenter. init builds the cloud model from the application context. It then rebuilds the
 * gateway from the saved Box token on a restored state, opens the connector when Box is not
 * connected, or otherwise calls onConnectorCancelled, which builds the gateway and runs the base
 * handling.
 */
package cloud.box;

import android.app.Activity;
import android.os.Bundle;

import com.dalreza.dalletro.clouds.CloudContract;
import com.dalreza.dalletro.clouds.CloudModelImpl;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.ixvizo.file_storage.clouds.BoxGateway;

import app.cloud.save.BaseCloudSavePresenter;
import app.cloud.save.CloudFileGateway;
import app.cloud.save.CloudSavePresenter;
import app.cloud.save.CloudSaveView;

/**
 * Box save presenter; the gateway is rebuilt with the token the connector saved for Box.
 */
public class CloudBoxPresenter extends BaseCloudSavePresenter<CloudSaveView> implements CloudSavePresenter {

    private CloudContract.CloudModel clouds;
    private BoxGateway service;

    @Override
    public void onConnectorCancelled() {
        // Reads the token on each call, so a token saved after the last build is picked up; clouds
        // is set in init, which must come first.
        service = new BoxGateway(clouds.getCloudToken(CloudsConnectorActivity.BOX));
        super.onConnectorCancelled();
    }

    @Override
    public void init(Bundle savedInstanceState, Activity activity, boolean isSaveMode) {
        super.init(savedInstanceState, activity, isSaveMode);
        clouds = new CloudModelImpl(activity.getApplicationContext());

        if (savedInstanceState != null) {
            service = new BoxGateway(clouds.getCloudToken(CloudsConnectorActivity.BOX));
            return;
        }

        // A fresh start with no Box connection goes to the connector before any gateway exists.
        if (!clouds.isCloudConnect(CloudsConnectorActivity.BOX)) {
            openSaveConnector();
        } else {
            onConnectorCancelled();
        }
    }

    @Override
    public int getCloudIndex() {
        return CloudsConnectorActivity.BOX;
    }

    @Override
    protected String getStorageKey() {
        return "0";
    }

    @Override
    protected CloudFileGateway getRepository() {
        return service;
    }
}
