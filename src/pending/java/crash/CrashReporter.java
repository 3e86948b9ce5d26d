/*
 * Records objects whose failures were reported and forwards the throwable to reporting calls.
 * report does nothing until enable() has been called. After that it adds the object to a weakly
 * keyed set, calls b_2 and c_2 when f0_2.p() is true, and then calls rethrowOnMainThread.
 */
package crash;

import android.os.Handler;
import android.os.Looper;

import g4.b_2;
import g4.c_2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import o3.f0_2;

import rp.j_2;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();
    /**
     * Backed by a WeakHashMap, so an entry vanishes once its object is no longer strongly
     * reachable, and isReported then returns false.
     */
    private static final Set<Object> reportedObjects = Collections.newSetFromMap(new WeakHashMap<>());

    private static boolean enabled = false;

    private CrashReporter() {
    }


    public static boolean isReported(Object o) {
        j_2.f(o, "o");
        return reportedObjects.contains(o);
    }

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void report(Throwable throwable, Object o) {
        j_2.f(o, "o");
        if (!enabled) {
            return;
        }

        reportedObjects.add(o);

        if (f0_2.p()) {
            b_2.c(throwable);

            c_2.a_2.b(throwable, c_2.c_3.CrashShield).g();
        }

        rethrowOnMainThread(throwable);
    }

    public static void rethrowOnMainThread(Throwable throwable) {
        if (isEnabled()) {
            // Posting to the main looper makes the wrapped RuntimeException throw on the main
            // thread instead of in the caller.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw new RuntimeException(throwable);
                }
            });
        }
    }
}
