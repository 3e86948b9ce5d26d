package app.recycler;

/**
 * An adapter whose rows the user can reorder by dragging.
 */
public interface DragListener {
    void onItemMoved(int fromPosition, int toPosition);

    void onDragEnded();
}
