/*
 * Injects a presenter by assigning the screen's presenter field directly.
 */
package app.ui.imagesave;

public final class ViewBinder {
    public static void bindView(final ImageEditFragment editorScreen, final ImageEditorView presenter) {
        editorScreen.presenter = presenter;
    }
}
