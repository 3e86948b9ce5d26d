/*
 * Share state for link status, mode 5. Creation fetches the shared document's link data by id, and
 * restore reads the stored link data through a getter.
 */
package com.dalreza.share.model.state;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.ui.behavior.ShareBehavior;
import com.dalreza.share.ui.behavior.ShareLinkStatusBehavior;

import io.reactivex.Observable;

public class ShareLinkStatusState extends ShareState {

    public static final int MODE = 5;
    public static final int WEB_MODE = 2;

    public ShareLinkStatusState(int mode) {
        super(mode);
    }

    public ShareLinkStatusState() {
        super(MODE);
    }

    @Override
    public ShareBehavior provideBehavior(AppCompatActivity activity, SharePresenter presenter) {
        return new ShareLinkStatusBehavior(activity, presenter);
    }

    @Override
    public Observable<?> getCreationObservable(ShareModel model, Object param) {
        // Param must be a Long or null, and any other type throws ClassCastException.
        return model.getSharedViaLinkDocumentData((Long) param);
    }

    @Override
    public Observable<?> getRestoreObservable(ShareModel model, Object param) {
        // This is the same getter that ShareLinkSetupState and ShareLinkCreatedState use on
        // restore.
        return model.getStoredSharedViaLinkDocumentData();
    }

}
