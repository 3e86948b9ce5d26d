/*
 * Plain holder pairing a string key, used as both display text and selection key, with a numeric
 * id.
 */
package autologout.selection;

public class AutoLogoutItem {
    public String key;
    public long id;

    public AutoLogoutItem(String key, long id) {
        this.key = key;
        this.id = id;
    }
}
