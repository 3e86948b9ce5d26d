/*
 * Declares the callbacks a presenter uses to put a document list or an error message on screen.
 */
package documents;

import com.dratavo.common_uses.mvp_base.LoadingView;

import form.FormItem;

import java.util.List;

public interface DocumentsListView extends LoadingView {

    void showError(String message);

    void showDocuments(List<FormItem> forms);

}
