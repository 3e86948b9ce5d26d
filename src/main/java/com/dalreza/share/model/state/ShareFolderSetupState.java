/*
 * Share state for folder setup, mode 6. It binds its behavior to the model's folder-setup loader
 * and getter.
 */
package com.dalreza.share.model.state;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.ui.behavior.ShareBehavior;
import com.dalreza.share.ui.behavior.ShareFolderSetupBehavior;

import io.reactivex.Observable;

public class ShareFolderSetupState extends ShareState {

    public static final int MODE = 6;

    public ShareFolderSetupState(int mode) {
        super(mode);
    }

    public ShareFolderSetupState() {
        super(MODE);
    }

    @Override
    public ShareBehavior provideBehavior(AppCompatActivity activity, SharePresenter presenter) {
        return new ShareFolderSetupBehavior(activity, presenter);
    }

    @Override
    public Observable<?> getCreationObservable(ShareModel model, Object param) {
        // A param that is not a Long throws ClassCastException. Null passes through unchanged,
        // because the cast is to the boxed Long type.
        return model.loadFolderSetupStateData((Long) param);
    }

    @Override
    public Observable<?> getRestoreObservable(ShareModel model, Object param) {
        // Restore ignores param and reads through the getter instead of loading again by id.
        return model.getFolderSetupStateData();
    }

}
