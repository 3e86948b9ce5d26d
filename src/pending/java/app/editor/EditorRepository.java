package app.editor;

import android.content.Intent;
import android.os.Bundle;

import fo.l_2;

/**
 * Storage and session operations the editor presenter relies on, so the presenter never touches
 * login preferences or the API directly.
 */
public interface EditorRepository {

    Bundle getBundle();

    void saveState(Bundle outstate);

    l_2<String> getUserId();

    void logout();

    void clearLocalData();

    boolean hasSession();

    fo.b_2 loadDocument();

    void refreshSession();

    l_2<String> handleIntent(Intent data);
}
