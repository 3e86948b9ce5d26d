/*
 * Share mode with id 5: item requests load owner share settings for a Long id, default requests
 * load share details, and its screen is a LinkShareDelegate.
 */
package app.sharemode;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.LinkShareDelegate;
import app.share.ShareScreen;
import app.sharing.SharingPresenter;
import io.reactivex.Observable;

public class ShareModeTeam extends ShareMode {
    public ShareModeTeam() {
        super(5);
    }

    @Override
    public Observable<?> fetchItem(ShareManager shareManager, Object source) {
        // The source must be a Long or null; any other type throws ClassCastException.
        return shareManager.loadOwnerShareSettings((Long) source);
    }

    @Override
    public Observable<?> fetchDefault(ShareManager shareManager, Object source) {
        return shareManager.loadShareDetails();
    }

    @Override
    public ShareScreen createView(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter mydocsUtils) {
        return new LinkShareDelegate(activity,binding,mydocsUtils);
    }
}
