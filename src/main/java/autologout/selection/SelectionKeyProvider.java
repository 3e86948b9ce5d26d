/*
 * Maps between adapter positions and item keys for the selection library, reading the same item
 * list as the adapter.
 */
package autologout.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemKeyProvider;

import java.util.List;

public class SelectionKeyProvider extends ItemKeyProvider<String> {

    private List<AutoLogoutItem> items;

    public SelectionKeyProvider(List<AutoLogoutItem> items) {
        // SCOPE_CACHED limits key lookups to items that are bound or were recently bound.
        super(SCOPE_CACHED);
        this.items = items;
    }

    @Nullable
    @Override
    public String getKey(int position) {
        return items.get(position).key;
    }

    @Override
    public int getPosition(@NonNull String key) {
        // Returns the index of the first item whose key matches; an unknown key gives position 0.
        for (AutoLogoutItem item : items) {
            if (item.key.equals(key)) {
                return items.indexOf(item);
            }
        }
        return 0;
    }
}
