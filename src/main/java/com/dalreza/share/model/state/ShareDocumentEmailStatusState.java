/*
 * Share state for document email status, mode 4. It pairs its behavior with a loader used on entry
 * and a getter used on restore.
 */
package com.dalreza.share.model.state;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.ui.behavior.ShareBehavior;
import com.dalreza.share.ui.behavior.ShareDocumentEmailStatusBehavior;

import io.reactivex.Observable;

public class ShareDocumentEmailStatusState extends ShareState {

    public static final int MODE = 4;
    public static final int WEB_MODE = 0;

    public ShareDocumentEmailStatusState(int mode) {
        super(mode);
    }

    public ShareDocumentEmailStatusState() {
        super(MODE);
    }

    @Override
    public ShareBehavior provideBehavior(AppCompatActivity activity, SharePresenter presenter) {
        return new ShareDocumentEmailStatusBehavior(activity, presenter);
    }

    @Override
    public Observable<?> getCreationObservable(ShareModel model, Object param) {
        // The cast unboxes param to a primitive long, so null throws NullPointerException and any
        // type other than Long throws ClassCastException.
        return model.loadEmailStatusStateData((long) param);
    }

    /**
     * Restore ignores param and calls the model's getter instead of its loader.
     */
    @Override
    public Observable<?> getRestoreObservable(ShareModel model, Object param) {
        return model.getEmailStatusStateData();
    }

}
