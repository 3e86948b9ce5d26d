package documents;

import app.mydocs.repository.MyDocsRepository;

import form.FormItem;

import fo.l_2;

import java.util.List;

/**
 * Delegates straight to the injected MyDocsRepository; it holds no caching or state of its own.
 */
public class DocumentsRepository implements DocumentsSource {
    private MyDocsRepository source;

    public DocumentsRepository(MyDocsRepository source) {
        this.source = source;
    }

    @Override
    public l_2<List<FormItem>> getDocuments() {
        return source.getFormItems();
    }
}
