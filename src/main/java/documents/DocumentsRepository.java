/*
 * Adapts `MyDocsRepository` to `DocumentsSource` by returning its form-item stream unchanged.
 * Callers then depend only on the narrower interface.
 */
package documents;

import app.mydocs.repository.MyDocsRepository;

import form.FormItem;

import io.reactivex.Observable;

import java.util.List;

public class DocumentsRepository implements DocumentsSource {
    private MyDocsRepository source;

    public DocumentsRepository(MyDocsRepository source) {
        this.source = source;
    }

    @Override
    public Observable<List<FormItem>> getDocuments() {
        return source.getFormItems();
    }
}
