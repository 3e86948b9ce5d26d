/*
 * Holds a single `Context`, fixed at construction, and hands it out unchanged.
 */
package providers;

import android.content.Context;

public class ContextModule {

    private final Context mContext;

    public ContextModule(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

}
