/*
 * Google Drive presenter. init stores the application context, then either rebuilds the gateway at
 * once on a restored state, opens the connector when no connected Drive account is found, or goes
 * straight to onConnectorCancelled. That method builds the gateway for the last signed-in Google
 * account and then runs the base handling. getRepository returns whichever gateway was built last.
 */
package cloud;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalreza.dalletro.clouds.CloudModelImpl;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixvizo.file_storage.clouds.GoogleDriveGateway;

import app.cloud.save.BaseCloudSavePresenter;
import app.cloud.save.CloudFileGateway;
import app.cloud.save.CloudSavePresenter;
import app.cloud.save.CloudSaveView;

/**
 * Google Drive save presenter; the gateway is built for the signed-in Google account once the
 * connector has run or the account is already connected.
 */
public class GoogleDrivePresenter extends BaseCloudSavePresenter<CloudSaveView> implements CloudSavePresenter {

    private Context context;
    private GoogleDriveGateway service;

    @Override
    public void onConnectorCancelled() {
        // Uses context, so init must have run first; with no signed-in account the gateway is
        // built with a null account.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        Account driveAccount = account == null ? null : account.getAccount();
        service = new GoogleDriveGateway(context, driveAccount);
        // The gateway is set before the base handler runs, so anything it reaches through
        // getRepository sees the new one.
        super.onConnectorCancelled();
    }

    @Override
    public void init(Bundle savedInstanceState, Activity activity, boolean isSaveMode) {
        super.init(savedInstanceState, activity, isSaveMode);
        context = activity.getApplicationContext();

        // On a restored state the connector is not opened again; only the gateway is rebuilt.
        if (savedInstanceState != null) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            service = new GoogleDriveGateway(context, account == null ? null : account.getAccount());
            return;
        }

        if (isAccountMissing()) {
            openSaveConnector();
        } else {
            onConnectorCancelled();
        }
    }

    private boolean isAccountMissing() {
        // True when the Drive connection flag is off or Google has no signed-in account; either
        // one is enough to open the connector.
        return !new CloudModelImpl(context).isCloudConnect(CloudsConnectorActivity.GOOGLE_DRIVE)
                || GoogleSignIn.getLastSignedInAccount(context) == null;
    }

    @Override
    public int getCloudIndex() {
        return CloudsConnectorActivity.GOOGLE_DRIVE;
    }

    @Override
    protected String getStorageKey() {
        return "root";
    }

    @Override
    protected CloudFileGateway getRepository() {
        return service;
    }
}
