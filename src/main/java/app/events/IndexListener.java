package app.events;

/**
 * Told the new number of items each time an adapter's list grows or shrinks.
 */
public interface IndexListener {
    void onIndexChanged(int index);
}
