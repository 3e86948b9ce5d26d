package intake;

import android.content.Intent;

import fo.l_2;

public interface IntentResolver {
    l_2<String> resolve(Intent intent);
}
