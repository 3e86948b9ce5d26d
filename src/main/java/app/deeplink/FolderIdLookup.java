/*
 * Maps fixed string keys to Long folder ids through a static table that is filled once at class
 * load. Keys not in the table give null.
 */
package app.deeplink;

import java.util.HashMap;
import java.util.Map;

public class FolderIdLookup {

  private static Map<String, Long> lookupTable = new HashMap<>();

  static {
    lookupTable.put("1", -1L);
    lookupTable.put("2", -13L);
    lookupTable.put("3", -11L);
    lookupTable.put("4", -2L);
    lookupTable.put("5", -17L);
    lookupTable.put("6", -4L);
    lookupTable.put("7", -3L);
    lookupTable.put("8", 0L);
  }

  public static Long lookup(String originalFolderId) {
    return lookupTable.get(originalFolderId);
  }
}
