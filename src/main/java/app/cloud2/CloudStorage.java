package app.cloud2;

/**
 * Saved cloud connections keyed by cloud item id, with the account email as the value.
 */
public interface CloudStorage {

    boolean contains(int id);

    String get(int id);
}
