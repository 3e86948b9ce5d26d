/*
 * Share mode with id 6: item requests reset the share link for the given id, default requests load
 * link details, and its screen is an EmailShareDelegate.
 */
package app.sharemode;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.EmailShareDelegate;
import app.share.ShareScreen;
import app.sharing.SharingPresenter;
import io.reactivex.Observable;

public class ShareModeLink extends ShareMode {
    public ShareModeLink() {
        super(6);
    }

    @Override
    public Observable<?> fetchItem(ShareManager shareManager, Object source) {
        // The source must be a Long or null; any other type throws ClassCastException.
        return shareManager.resetShareLink((Long) source);
    }

    @Override
    public Observable<?> fetchDefault(ShareManager shareManager, Object source) {
        return shareManager.loadLinkDetails();
    }

    @Override
    public ShareScreen createView(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter mydocsUtils) {
        return new EmailShareDelegate(activity,binding,mydocsUtils);
    }
}
