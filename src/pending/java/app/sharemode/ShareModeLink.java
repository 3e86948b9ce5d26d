package app.sharemode;

import androidx.appcompat.app.d_2;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.EmailShareDelegate;
import app.share.ShareScreen;
import app.sharing.MydocsUtils;
import fo.l_2;

/**
 * Share mode with id 6, sharing default link details with the QR mode.
 */
public class ShareModeLink extends ShareMode {
    public ShareModeLink() {
        super(6);
    }

    @Override
    public l_2<?> fetchItem(ShareManager shareManager, Object source) {
        // Source must be a Long or null; another type throws ClassCastException.
        return shareManager.resetShareLink((Long) source);
    }

    @Override
    public l_2<?> fetchDefault(ShareManager shareManager, Object source) {
        // Source is ignored for the default fetch.
        return shareManager.loadLinkDetails();
    }

    @Override
    public ShareScreen createView(d_2 activity, ActivityShareBinding binding, MydocsUtils mydocsUtils) {
        return new EmailShareDelegate(activity,binding,mydocsUtils);
    }
}
