/*
 * Lists the view operations the editor presenter drives, besides those inherited from LoadingView:
 * showing saved state, session status, sharing progress and menu changes.
 */
package app.editor;

import android.os.Bundle;
import android.util.Pair;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface EditorScreen extends LoadingView {

    void showEditor();

    void showFailure();

    void showSaved();

    void showGuestBanner();

    void showUser(Pair<String, String> user);

    void showSharing();

    void showLogoutDone();

    void hideMenu();

    void showExistingSession();

    void showDocumentLoaded();

    void showBundle(Bundle bundle);

    void showEmpty();
}
