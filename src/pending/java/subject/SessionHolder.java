package subject;

import android.util.Log;

import ep.c_2;
import ep.f_2;

public class SessionHolder {

    private static final String TAG = "a";

    private f_2<Object> subject;

    public void eraseSubject() {
        Log.d(TAG, "eraseSubject() called");
        subject = null;
    }

    public f_2<Object> getSubject2() {
        if (subject == null) {
            subject = c_2.K0(1);
        }
        Log.d(TAG, "getSubject() called" + subject.hashCode() + subject.toString());
        return subject;
    }
}
