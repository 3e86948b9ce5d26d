/*
 * Share state for folder status, mode 7. On entry it loads status data by folder id, and on
 * restore it reads through a getter.
 */
package com.dalreza.share.model.state;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.ui.behavior.ShareBehavior;
import com.dalreza.share.ui.behavior.ShareFolderStatusBehavior;

import io.reactivex.Observable;

public class ShareFolderStatusState extends ShareState {

    public static final int MODE = 7;
    public static final int WEB_MODE = 1;

    public ShareFolderStatusState(int mode) {
        super(mode);
    }

    public ShareFolderStatusState() {
        super(MODE);
    }

    @Override
    public ShareBehavior provideBehavior(AppCompatActivity activity, SharePresenter presenter) {
        return new ShareFolderStatusBehavior(activity, presenter);
    }

    @Override
    public Observable<?> getCreationObservable(ShareModel model, Object param) {
        // Param must be a Long or null, and any other type throws ClassCastException at the cast.
        return model.loadFolderStatusStateData((Long) param);
    }

    @Override
    public Observable<?> getRestoreObservable(ShareModel model, Object param) {
        // Restore ignores param and calls the same folder-setup getter that ShareFolderSetupState
        // uses.
        return model.getFolderSetupStateData();
    }

}
