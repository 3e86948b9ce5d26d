/*
 * Assigns the presenter field of a SignatureTextFragment from outside the fragment.
 */
package app.editor.signtext;

public final class SignatureTextBinder {

    public static void injectPresenter(SignatureTextFragment object, SignatureSaveView presenter) {
        object.presenter = presenter;
    }
}
