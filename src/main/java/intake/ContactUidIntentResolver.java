/*
 * Resolves an intent carrying a UID string-array extra to an Observable of its first entry, or to
 * null if the extra is absent or empty.
 */
package intake;

import android.content.Intent;

import io.reactivex.Observable;

public class ContactUidIntentResolver implements IntentResolver {

    @Override
    public Observable<String> resolve(Intent intent) {
        if (!intent.hasExtra("android.intent.extra.UID")) {
            return null;
        }

        String[] uids = intent.getStringArrayExtra("android.intent.extra.UID");
        if (uids == null || uids.length == 0) {
            return null;
        }

        return Observable.just(uids[0]);
    }
}
