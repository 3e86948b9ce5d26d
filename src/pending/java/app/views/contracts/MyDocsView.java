/*
 * Documents list screen contract that combines the base documents view with loading and content
 * toggling. It shows account info, the document count, an empty state or the documents, and a
 * selection dialog that answers through its callback.
 */
package app.views.contracts;

import app.account.model.AccountSettings;
import app.account.model.ParcelableNamedPair;
import app.dialogs.ListDialog;

import com.dratavo.mydocs.view.MyDocsBaseView;

import holder.PairHolder;

import java.util.List;

public interface MyDocsView extends MyDocsBaseView, BaseLoadingView {

    void showAccountInfo(PairHolder<AccountSettings, List<ParcelableNamedPair>> settings);

    void showDocumentCount(int count);

    void showEmptyState();

    void showDocuments();

    void showSelectionDialog(String title, List<String> values, String key, ListDialog.ResultCallback callback);
}
