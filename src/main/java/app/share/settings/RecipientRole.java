/*
 * Contract for an option that has a label resolved through a Context and an int value.
 */
package app.share.settings;

import android.content.Context;

public interface RecipientRole {
    String getLabel(Context context);

    int getValue();
}
