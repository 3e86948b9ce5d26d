/*
 * Defines the data operations the editor presenter uses: a saved state bundle, the stored login
 * session, loading login data, and resolving returned intents into string streams.
 */
package app.editor;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;

public interface EditorRepository {

    Bundle getBundle();

    void saveState(Bundle outstate);

    Observable<String> getUserId();

    void logout();

    void clearLocalData();

    boolean hasSession();

    io.reactivex.Completable loadDocument();

    void refreshSession();

    Observable<String> handleIntent(Intent data);
}
