/*
 * Holds a fixed map from font names to the labels shown for them, with a reverse lookup from label
 * to font name.
 */
package com.dratavo.common_uses.utils;

import java.util.HashMap;
import java.util.Map;

public class FontsUtils {

    private final Map<String, String> fonts = new HashMap<>();

    public FontsUtils(){
        fonts.put("Jellyka CuttyCupcakes", "Signature");
        fonts.put("Signature", "Signature Old");
    }

    public Map<String, String> getFontsMap(){
        return fonts;
    }

    /**
     * Returns the first key whose value equals the label, or null; "Signature Old" gives
     * "Signature".
     */
    public String getFontsKeyByValue(String value){
        String key = null;
        if (fonts.containsValue(value)) {
            for(Map.Entry<String, String> entry : fonts.entrySet()) {
                if (entry.getValue().equals(value)) {
                    key = entry.getKey();
                    break;
                }
            }
        }
        return key;
    }
}
