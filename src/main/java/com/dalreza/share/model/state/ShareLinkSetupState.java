/*
 * Share state for link setup, mode 2. Both creation and restore read the stored link document data
 * and ignore param.
 */
package com.dalreza.share.model.state;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.ui.behavior.ShareBehavior;
import com.dalreza.share.ui.behavior.ShareLinkSetupBehavior;

import io.reactivex.Observable;

public class ShareLinkSetupState extends ShareState {

    public static final int MODE = 2;

    public ShareLinkSetupState(int mode) {
        super(mode);
    }

    public ShareLinkSetupState() {
        super(MODE);
    }

    @Override
    public ShareBehavior provideBehavior(AppCompatActivity activity, SharePresenter presenter) {
        return new ShareLinkSetupBehavior(activity, presenter);
    }

    @Override
    public Observable<?> getCreationObservable(ShareModel model, Object param) {
        // Unlike ShareLinkStatusState, creation here takes no id, so one getter serves both ways
        // into the state.
        return model.getStoredSharedViaLinkDocumentData();
    }

    @Override
    public Observable<?> getRestoreObservable(ShareModel model, Object param) {
        return model.getStoredSharedViaLinkDocumentData();
    }

}
