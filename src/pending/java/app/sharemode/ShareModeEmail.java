package app.sharemode;

import androidx.appcompat.app.d_2;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.share.ShareEmailScreen;
import app.share.ShareScreen;
import app.sharing.MydocsUtils;
import fo.l_2;

/**
 * Share mode with id 4.
 */
public class ShareModeEmail extends ShareMode {
    public ShareModeEmail() {
        super(4);
    }

    @Override
    public l_2<?> fetchItem(ShareManager shareManager, Object source) {
        // Source must be a non-null Long; the unboxing cast throws otherwise.
        return shareManager.updateShare((long) source);
    }

    @Override
    public l_2<?> fetchDefault(ShareManager shareManager, Object source) {
        // Ignores source and loads the share state.
        return shareManager.loadShareState();
    }

    @Override
    public ShareScreen createView(d_2 activity, ActivityShareBinding binding, MydocsUtils mydocsUtils) {
        return new ShareEmailScreen(activity, binding, mydocsUtils);
    }
}
