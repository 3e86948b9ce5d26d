package intake;

import android.content.Intent;

import fo.l_2;

public class ContactUidIntentResolver implements IntentResolver {

    @Override
    public l_2<String> resolve(Intent intent) {
        if (!intent.hasExtra("android.intent.extra.UID")) {
            return null;
        }

        String[] uids = intent.getStringArrayExtra("android.intent.extra.UID");
        if (uids == null || uids.length == 0) {
            return null;
        }

        return l_2.W(uids[0]);
    }
}
