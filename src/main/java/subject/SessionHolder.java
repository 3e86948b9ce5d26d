/*
 * Lazily creates a ReplaySubject that replays only the last item; eraseSubject drops it so the
 * next getSubject2 builds a fresh one, while earlier holders keep the old subject.
 */
package subject;

import android.util.Log;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

public class SessionHolder {

    private static final String TAG = "a";

    private Subject<Object> subject;

    public void eraseSubject() {
        Log.d(TAG, "eraseSubject() called");
        subject = null;
    }

    public Subject<Object> getSubject2() {
        if (subject == null) {
            subject = ReplaySubject.createWithSize(1);
        }
        Log.d(TAG, "getSubject() called" + subject.hashCode() + subject.toString());
        return subject;
    }
}
