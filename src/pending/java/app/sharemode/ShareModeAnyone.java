package app.sharemode;

import androidx.appcompat.app.d_2;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.ShareAnyoneScreen;
import app.share.ShareScreen;
import app.sharing.MydocsUtils;
import fo.l_2;

/**
 * Share mode with id 2; item and default fetch are identical.
 */
public class ShareModeAnyone extends ShareMode {
    public ShareModeAnyone() {
        super(2);
    }

    @Override
    public l_2<?> fetchItem(ShareManager shareManager, Object source) {
        // Source is ignored, so the result matches fetchDefault.
        return shareManager.loadShareDetails();
    }

    @Override
    public l_2<?> fetchDefault(ShareManager shareManager, Object source) {
        // Source is ignored for the default fetch.
        return shareManager.loadShareDetails();
    }

    @Override
    public ShareScreen createView(d_2 activity, ActivityShareBinding binding, MydocsUtils mydocsUtils) {
        return new ShareAnyoneScreen(activity,binding,mydocsUtils);
    }
}
