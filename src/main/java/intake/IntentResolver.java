/*
 * Maps an intent to an Observable of a string, or to null when the intent is not handled.
 */
package intake;

import android.content.Intent;

import io.reactivex.Observable;

public interface IntentResolver {
    Observable<String> resolve(Intent intent);
}
