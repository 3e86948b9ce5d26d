// Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection, not served).
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Saves a selection into a Bundle and reads it back. */
public abstract class StorageStrategy<K> {

    private static final String KEYS = "keys";

    abstract Bundle asBundle(Selection<K> selection);

    abstract List<K> asKeys(Bundle state);

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<String>() {
            @Override
            Bundle asBundle(Selection<String> selection) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEYS, new ArrayList<>(selection.keys));
                return bundle;
            }

            @Override
            List<String> asKeys(Bundle state) {
                List<String> keys = state.getStringArrayList(KEYS);
                // A bundle without the list gives an empty list here, where the library's
                // asSelection returns null.
                return keys == null ? new ArrayList<>() : keys;
            }
        };
    }
}
