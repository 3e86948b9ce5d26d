/*
 * Puts a SignItem into an Intent under the DATA key and reads it back; getData returns null when
 * the Intent has no such extra.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.dratavo.common_uses.AppUtils;

public class IntentExtras {

    protected static final String DATA = "DATA";

    public static SignItem getData(Intent intent) {
        return intent.getParcelableExtra(DATA);
    }

    public static Intent createIntent(Context context, Class aClass, SignItem o) {
        Intent intent = AppUtils.createActivityIntent(context, aClass);
        intent.putExtra(DATA, o);
        return intent;
    }
}
