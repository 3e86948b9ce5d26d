/*
 * Share mode with id 7: item requests reset the link settings for the given id, default requests
 * load link details as the link mode does, and its screen is a SharedFolderShareActivity.
 */
package app.sharemode;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.SharedFolderShareActivity;
import app.share.ShareScreen;
import app.sharing.SharingPresenter;
import io.reactivex.Observable;

public class ShareModeQr extends ShareMode {
    public ShareModeQr() {
        super(7);
    }

    @Override
    public Observable<?> fetchItem(ShareManager shareManager, Object source) {
        // The source must be a Long or null; any other type throws ClassCastException.
        return shareManager.resetLinkSettings((Long) source);
    }

    @Override
    public Observable<?> fetchDefault(ShareManager shareManager, Object source) {
        return shareManager.loadLinkDetails();
    }

    @Override
    public ShareScreen createView(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter mydocsUtils) {
        return new SharedFolderShareActivity(activity,binding,mydocsUtils);
    }
}
