package app.dialog2;

import android.os.Bundle;

/**
 * Interface to save UI state
 */
public interface SavedStateHandler {
    /**
     * Write the state that must survive recreation into outState.
     */
    void saveInstanceState(Bundle outState);

    /**
     * Read back what saveInstanceState wrote.
     */
    void restoreInstanceState(Bundle state);
}
