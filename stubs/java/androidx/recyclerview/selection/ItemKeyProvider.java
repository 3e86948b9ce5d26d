// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection, not served).
package androidx.recyclerview.selection;

/** Maps adapter positions to selection keys and back. */
public abstract class ItemKeyProvider<K> {

    /** Keys of every position can be looked up at any time. */
    public static final int SCOPE_MAPPED = 0;
    /** Only keys of the positions on screen can be looked up. */
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    final int getScope() {
        return scope;
    }

    /** The key at the position, or null when that row cannot be selected. */
    public abstract K getKey(int position);

    /** The position of the key, or RecyclerView.NO_POSITION (-1) when it is not in the list. */
    public abstract int getPosition(K key);
}
