/*
 * Gives three generated view ids shorter names and holds one more int constant that is set
 * statically.
 */
package app.resourceids;

import com.dratavo.R;

public final class ResourceIds {
    public static final int ACTION_BUTTON = R.id.add_new_sign;
    public static final int RECYCLER = R.id.tools_list;
    public static final int TOOLBAR = R.id.toolbar;
    public final static int resourceId;

    static {
        resourceId = 2131034122;
    }
}
