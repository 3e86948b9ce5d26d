/*
 * Base type for share modes, each identified by an integer id saved to and read back from a
 * bundle. Subclasses choose which share manager calls load an item or the default data, and which
 * screen to create. restoreMode turns a stored id back into a new instance through
 * ShareModeFactory.
 */
package app.sharemode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.databinding.ActivityShareBinding;

import app.boxing.ShareManager;
import app.sharing.SharingPresenter;
import app.share.ShareScreen;
import io.reactivex.Observable;

public abstract class ShareMode {
    public int mode;

    public ShareMode(int mode) {
        this.mode = mode;
    }

    public abstract Observable<?> fetchItem(ShareManager shareManager, Object source);

    public abstract Observable<?> fetchDefault(ShareManager shareManager, Object source);

    public void saveMode(Bundle bundle) {
        bundle.putInt("MODE_KEY", mode);
    }

    // Returns null when the bundle holds no known mode id
    public static ShareMode restoreMode(Bundle bundle) {
        // getInt gives 0 for a missing key, and 0 maps to no mode, so a bundle with no saved mode
        // yields null.
        final int mode = bundle.getInt("MODE_KEY");
        return ShareModeFactory.fromId(mode);
    }

    public abstract ShareScreen createView(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter mydocsUtils);
}
