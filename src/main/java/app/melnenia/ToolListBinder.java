/*
 * Sets a fragment's package-private presenter field from outside the fragment.
 */
package app.melnenia;

public final class ToolListBinder {

    public static void injectPresenter(AddSignatureFragment fragment, UploadHandler presenter) {
        fragment.presenter = presenter;
    }
}
