/*
 * Stores the given presenter in the image source fragment's presenter field.
 */
package editor.image;

public final class PresenterBinder {

    public static void bindPresenter(final ImageSourceFragment view,
                                     final ImageSourcePresenter presenter) {
        view.presenter = presenter;
    }
}
