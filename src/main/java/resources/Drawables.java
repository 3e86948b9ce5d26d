package resources;

import com.dratavo.R;

/**
 * The drawables the editor tools draw with, by the names they use them under.
 */
public final class Drawables {

    public static final int circle_frame = R.drawable.circle_frame;

    private Drawables() {
    }
}
