/*
 * Share mode with id 1 whose item request depends on the type of the source. Its default request
 * loads the share list and its screen is a NewShareActivity.
 */
package app.sharemode;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.NewShareActivity;
import app.share.ShareScreen;
import app.sharing.SharingPresenter;
import io.reactivex.Observable;

public class ShareModeRecipient extends ShareMode {
    public ShareModeRecipient() {
        super(1);
    }

    @Override
    public Observable<?> fetchItem(ShareManager shareManager, Object source) {
        // A Long loads that project's details, for example 42L calls loadProjectDetails(42L); null
        // loads the share list as fetchDefault does, and any other object refreshes the share
        // list.
        if (source instanceof Long) {
            return shareManager.loadProjectDetails((Long) source);
        } else if (source == null) {
            return shareManager.loadShareList();
        } else {
            return shareManager.refreshShareList();
        }
    }

    @Override
    public Observable<?> fetchDefault(ShareManager shareManager, Object source) {
        return shareManager.loadShareList();
    }

    @Override
    public ShareScreen createView(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter mydocsUtils) {
        return new NewShareActivity( activity, binding, mydocsUtils);
    }
}
