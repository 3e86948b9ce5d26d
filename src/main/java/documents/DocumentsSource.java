/*
 * Abstracts where the presenter's list of form items comes from, as an `Observable`.
 */
package documents;

import form.FormItem;

import io.reactivex.Observable;

import java.util.List;

public interface DocumentsSource {

    Observable<List<FormItem>> getDocuments();
}
