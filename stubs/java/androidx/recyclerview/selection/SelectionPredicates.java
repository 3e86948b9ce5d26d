// Stand-in for androidx.recyclerview.selection.SelectionPredicates (recyclerview-selection, not served).
package androidx.recyclerview.selection;

/** Ready-made selection rules. */
public final class SelectionPredicates {

    private SelectionPredicates() {
    }

    /** Any item may be selected, one at a time: selecting another replaces the current one. */
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectSingleAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return false;
            }
        };
    }
}
