/*
 * Sets a presenter's package-visible `source` field from outside the presenter, for dependency
 * injection.
 */
package documents;

public final class DocumentsPresenterInjector {

    public static void injectSource(DocumentsPresenter instance, DocumentsSource source) {
        instance.source = source;
    }
}
