/*
 * Share mode with id 4: item requests update the share for a long id, default requests load the
 * share state, and its screen is a ShareEmailScreen.
 */
package app.sharemode;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.ShareEmailScreen;
import app.share.ShareScreen;
import app.sharing.SharingPresenter;
import io.reactivex.Observable;

public class ShareModeEmail extends ShareMode {
    public ShareModeEmail() {
        super(4);
    }

    @Override
    public Observable<?> fetchItem(ShareManager shareManager, Object source) {
        // The (long) cast unboxes the source, so null throws NullPointerException and a non-Long
        // throws ClassCastException.
        return shareManager.updateShare((long) source);
    }

    @Override
    public Observable<?> fetchDefault(ShareManager shareManager, Object source) {
        return shareManager.loadShareState();
    }

    @Override
    public ShareScreen createView(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter mydocsUtils) {
        return new ShareEmailScreen(activity, binding, mydocsUtils);
    }
}
