/*
 * Holds the context, session source and activity that come from outside the graph. The context,
 * activity and session factories read them back through the getters, and EditorComponent will not
 * build without this object.
 */
package di2;

import android.app.Activity;
import android.content.Context;

import app.connect.SessionSource;

public class ActivityDeps {
    private final Activity activity;

    private Context context;
    private SessionSource session;

    /**
     * The constructor does no null checks; a null only fails later, when a factory passes the
     * value through checkNotNullFromProvides.
     */
    public ActivityDeps(Context context, SessionSource session, Activity activity) {
        this.context = context;
        this.session = session;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public SessionSource getSession() {
        return session;
    }
}
