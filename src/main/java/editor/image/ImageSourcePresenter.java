/*
 * Contract the adder screen calls into: list clicks, gallery and camera results, the upload of a
 * picked URI, and the signature flag, which is set once the view is attached.
 */
package editor.image;

import android.net.Uri;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import com.dratavo.editor.editor_signature.adapter.AddNewSignAdapter;

public interface ImageSourcePresenter extends PresenterLifecycle {

    void onClickAdd(AddNewSignAdapter.AddNewSignItem item);

    void onGalleryImageChoose(Uri uri);

    void onCameraImageChoose(Uri uri);

    void sendPhoto(Uri uri);

    void setSignature(boolean signature);
}
