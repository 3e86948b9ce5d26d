/*
 * Entry points: inject a sign activity, or fetch the gallery presenter.
 */
package di2;

import app.gallery.GalleryPresenter;
import signing.BaseSignActivity;

public interface EditorGraph {

    void inject(BaseSignActivity activity);

    GalleryPresenter getPresenter();

}
