/*
 * Folder variant of the documents view. It inherits every document-list callback and adds one that
 * shows account settings paired with a list of named pairs.
 */
package app.views.contracts;

import app.account.model.AccountSettings;
import app.account.model.ParcelableNamedPair;

import com.dratavo.mydocs.view.MyDocsBaseView;

import holder.PairHolder;

import java.util.List;

public interface MyDocsFolderView extends MyDocsBaseView, MyDocsView {

    void showFolderInfo(PairHolder<AccountSettings, List<ParcelableNamedPair>> accountSettings);
}
