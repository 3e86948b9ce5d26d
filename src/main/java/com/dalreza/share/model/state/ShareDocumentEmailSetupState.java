/*
 * Share state for document email setup. It pairs mode 1 with its behavior and chooses where the
 * screen's data comes from.
 */
package com.dalreza.share.model.state;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.ui.behavior.ShareBehavior;
import com.dalreza.share.ui.behavior.ShareDocumentEmailSetupBehavior;

import io.reactivex.Observable;

public class ShareDocumentEmailSetupState extends ShareState {

    public static final int MODE = 1;

    public ShareDocumentEmailSetupState(int mode) {
        super(mode);
    }

    public ShareDocumentEmailSetupState() {
        super(MODE);
    }

    @Override
    public ShareBehavior provideBehavior(AppCompatActivity activity, SharePresenter presenter) {
        return new ShareDocumentEmailSetupBehavior(activity, presenter);
    }

    @Override
    public Observable<?> getCreationObservable(ShareModel model, Object param) {
        // The param picks the source: a Long loads data for that id, null reads through the
        // getter, and any other object revokes the link. For example, param 42L calls
        // loadDocumentEmailSetupStateData(42).
        return param instanceof Long ?
                model.loadDocumentEmailSetupStateData((Long) param) :
                param == null ?
                        model.getDocumentEmailSetupStateData() :
                        model.revokeLink();
    }

    /**
     * Restore calls the getter every time, whatever the param is.
     */
    @Override
    public Observable<?> getRestoreObservable(ShareModel model, Object param) {
        return model.getDocumentEmailSetupStateData();
    }

}
