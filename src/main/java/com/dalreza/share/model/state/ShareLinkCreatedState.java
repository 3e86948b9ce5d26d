/*
 * Share state for a created link, mode 3. Entering it creates a link, while restoring it only
 * reads the stored link document data.
 */
package com.dalreza.share.model.state;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.model.data.ShareReminderAuthContainer;
import com.dalreza.share.ui.behavior.ShareBehavior;
import com.dalreza.share.ui.behavior.ShareLinkCreatedBehavior;

import io.reactivex.Observable;

public class ShareLinkCreatedState extends ShareState {

    public static final int MODE = 3;

    public ShareLinkCreatedState(int mode) {
        super(mode);
    }

    public ShareLinkCreatedState() {
        super(MODE);
    }

    @Override
    public ShareBehavior provideBehavior(AppCompatActivity activity, SharePresenter presenter) {
        return new ShareLinkCreatedBehavior(activity, presenter);
    }

    @Override
    public Observable<?> getCreationObservable(ShareModel model, Object param) {
        // Param must be a ShareReminderAuthContainer or null, and any other type throws
        // ClassCastException.
        return model.createLink((ShareReminderAuthContainer) param);
    }

    @Override
    public Observable<?> getRestoreObservable(ShareModel model, Object param) {
        // Restore does not call createLink, so rebuilding the screen does not repeat the creation
        // request.
        return model.getStoredSharedViaLinkDocumentData();
    }

}
