/*
 * Lazily creates and caches one RxJava ReplaySubject that replays only its last item, so a
 * subscriber that arrives after an emission still receives the latest value. After eraseSubject
 * drops the cached instance, the next getSubject call starts a fresh subject with no replayed
 * history.
 */
package com.dratavo.editor.gallery.ws.utils;

import android.util.Log;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

public class SubjectWrapper {

    private static final String TAG = SubjectWrapper.class.getSimpleName();

    private Subject<Object> subject;


    public Subject<Object> getSubject() {
        if (subject == null) {
            subject = ReplaySubject.create(1);
        }
        Log.d(TAG, "getSubject() called" + subject.hashCode() + subject.toString());
        return subject;
    }

    public void eraseSubject() {
        Log.d(TAG, "eraseSubject() called");
        subject = null;
    }
}
