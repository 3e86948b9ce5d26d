/*
 * Maps list positions to LogoutItem names, used as selection keys, and maps names back to
 * positions for the RecyclerView selection library.
 */
package com.dratavo.mydocs.autologout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemKeyProvider;

import java.util.List;

public class LogoutItemKeyProvider extends ItemKeyProvider<String> {
    private List<LogoutItem> items;

    public LogoutItemKeyProvider(List<LogoutItem> items) {
        // SCOPE_CACHED requires keys only for items that were recently bound, not for the whole
        // list.
        super(SCOPE_CACHED);
        this.items = items;
    }

    @Nullable
    @Override
    public String getKey(int position) {
        return items.get(position).name;
    }

    @Override
    public int getPosition(@NonNull String key) {
        // Linear search by name: with duplicate names the first match wins, and an unknown key
        // maps to position 0.
        for (LogoutItem item: items) {
            if (item.name.equals(key)) {
                return items.indexOf(item);
            }
        }
        return 0;
    }
}
