/*
 * Share screen contract that shows recipients with role, status and email, URLs and links, and a
 * saved confirmation. It also shows a list selection dialog whose choice comes back through the
 * given callback.
 */
package app.views.contracts;

import app.dialogs.ListDialog;

import com.dratavo.common_uses.mvp_base.LoadingView;

import java.util.List;

public interface ShareView extends LoadingView, BaseLoadingView {

    void showRecipient(int role, int status, String email, boolean hasStatus);

    void showUrl(String url);

    void showSelectionDialog(String title, List<String> values, String key, ListDialog.ResultCallback callback);

    void showLink(String url);

    void showSaved();
}
