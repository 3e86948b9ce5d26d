/*
 * Holds a fixed two-entry map of font name aliases and answers reverse lookups from an alias back
 * to its key.
 */
package app.ui2;

import java.util.HashMap;
import java.util.Map;

public class FontAliasResolver {
    private final Map<String, String> aliases;

    public FontAliasResolver() {
        aliases = new HashMap<>();
        aliases.put("Jellyka CuttyCupcakes", "Signature");
        aliases.put("Signature", "Signature Old");
    }

    /**
     * Scans the entries linearly and returns the first key with a matching value, or null when no
     * entry has that value.
     */
    public String findKeyByValue(String value) {
        if (aliases.containsValue(value)) {
            for (Map.Entry<String, String> entry : aliases.entrySet()) {
                if (entry.getValue().equals(value)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public Map<String, String> getAliases() {
        return aliases;
    }
}
