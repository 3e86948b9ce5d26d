package editor.image;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.dratavo.common_uses.mvp_base.LoadingView;

/**
 * Screen choosing how a new signature or image is added: draw, type, camera or gallery.
 */
public interface ImageSourceView extends LoadingView {

    void showDrawScreen();

    void showTextScreen();

    void showCameraScreen();

    void showGalleryScreen();

    void showListScreen(boolean signature);

    void showEditScreen(Uri fileUri, boolean fromGallery);

    void dismissNotInitials();

    /**
     * Holds the URI of an upload in flight so it can be retried after recreation; null once it
     * completes.
     */
    void setNotHandledUri(@Nullable Uri uri);
}
