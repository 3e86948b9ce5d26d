package documents;

import form.FormItem;

import fo.l_2;

import java.util.List;

/**
 * Supplies the list of form items shown on the documents screen.
 */
public interface DocumentsSource {

    l_2<List<FormItem>> getDocuments();
}
