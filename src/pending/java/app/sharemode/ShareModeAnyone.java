/*
 * Share mode with id 2 that ignores the source and loads share details for both the item request
 * and the default request. Its screen is a ShareAnyoneScreen built from the activity, binding and
 * presenter.
 */
package app.sharemode;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.ShareAnyoneScreen;
import app.share.ShareScreen;
import app.sharing.SharingPresenter;
import io.reactivex.Observable;

public class ShareModeAnyone extends ShareMode {
    public ShareModeAnyone() {
        super(2);
    }

    @Override
    public Observable<?> fetchItem(ShareManager shareManager, Object source) {
        return shareManager.loadShareDetails();
    }

    @Override
    public Observable<?> fetchDefault(ShareManager shareManager, Object source) {
        return shareManager.loadShareDetails();
    }

    @Override
    public ShareScreen createView(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter mydocsUtils) {
        return new ShareAnyoneScreen(activity,binding,mydocsUtils);
    }
}
