/*
 * View callbacks for the creation screen: login and creation results, online and offline dialogs,
 * multi-choice screens, and loading.
 */
package presenter.creation;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface CreationView extends LoadingView {
    void onNewLoginState(Boolean login);

    void onCreationResult(Boolean logged);

    void showOnlineDialog();

    void showCreationSuccess();

    void showSuccessState();

    void showOfflineDialog();

    void showMultiCreation();

    void showMultiSelection();

    void showSelectedIds(long[] ids);

    void hideLoading();
}
