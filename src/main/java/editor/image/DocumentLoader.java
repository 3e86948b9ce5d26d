package editor.image;

import android.net.Uri;

import io.reactivex.Observable;

/**
 * Source of the image-source screen: publishes a picked image and tells whether the flow is the
 * initials one.
 */
public interface DocumentLoader {

    /**
     * Uploads the image at the uri and stores the resulting tool; the flag marks it as selected.
     */
    Observable<Object> loadDocument(Uri uri, boolean resetAnnotations);

    boolean isReady();
}
