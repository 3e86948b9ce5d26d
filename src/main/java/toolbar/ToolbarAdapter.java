package toolbar;

/**
 * A toolbar list adapter whose selection is saved with the editor state.
 */
public interface ToolbarAdapter {

    /** The position of the selected toolbar item. */
    int currentState();
}
