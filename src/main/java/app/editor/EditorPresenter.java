/*
 * Declares the callbacks an editor screen forwards to its presenter: view and lifecycle events,
 * results from editor and share intents, and session actions such as logout and guest login.
 */
package app.editor;

import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

public interface EditorPresenter extends PresenterLifecycle {

    void onViewReady();

    void onEditorResult(Intent data, int resultCode);

    void onStop();

    void onShareResult(Intent data, int resultCode);

    void onCreate(Bundle savedState);

    void onReset();

    void onShowFailure();

    void onLogout();

    void onLoggedOut();

    void onGuestLogin();

    void onDetach();
}
