/*
 * Loading view extended with callbacks for a saved image Uri, save success and a saving flag.
 */
package app.ui.imagesave;

import android.net.Uri;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface ImageEditorResultView extends LoadingView {
    void showImageUri(Uri uri);

    void showSaveSuccess();

    void setSaving(boolean saving);
}
