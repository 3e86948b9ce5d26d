/*
 * Share mode with id 3: item requests fetch a share link from a ShareFormState, default requests
 * load share details, and its screen is a LinkShareActivity.
 */
package app.sharemode;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.LinkShareActivity;
import app.share.ShareScreen;
import app.sharing.SharingPresenter;
import io.reactivex.Observable;
import app.share.settings.ShareFormState;

public class ShareModeUser extends ShareMode {
    public ShareModeUser() {
        super(3);
    }

    @Override
    public Observable<?> fetchItem(ShareManager shareManager, Object source) {
        // The source must be a ShareFormState or null; passing a Long id, as the other modes
        // accept, throws ClassCastException.
        return shareManager.fetchShareLink((ShareFormState) source);
    }

    @Override
    public Observable<?> fetchDefault(ShareManager shareManager, Object source) {
        return shareManager.loadShareDetails();
    }

    @Override
    public ShareScreen createView(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter mydocsUtils) {
        return new LinkShareActivity(activity, binding, mydocsUtils);
    }
}
