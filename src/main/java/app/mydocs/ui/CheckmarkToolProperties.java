/*
 * A single static factory. The caller's key provider must return the same String keys that the
 * string storage strategy saves, and the returned tracker is bound to the list that was passed in.
 */
package app.mydocs.ui;

import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import app.folders.MyDocsItemDetailsLookup;

import com.ixvizo.my_docs.my_docs_structure.adapters.AvailabilityState;

import kotlin.jvm.functions.Function0;

/**
 * Builds the string-keyed selection tracker of the My Docs list. Every check asks the provider for
 * the current mode, so switching the mode takes effect without rebuilding the tracker.
 */
public final class CheckmarkToolProperties {
    private CheckmarkToolProperties() {
    }

    public static SelectionTracker<String> createSelectionTracker(RecyclerView list,
                                                                  ItemKeyProvider<String> keyProvider,
                                                                  final Function0<AvailabilityState> selectionModeProvider) {
        // "my_docs" identifies this tracker's state when it is saved to and restored from a
        // Bundle, so it must differ from the id of any other tracker on the same screen.
        return new SelectionTracker.Builder<>(
                "my_docs",
                list,
                keyProvider,
                new MyDocsItemDetailsLookup(list),
                StorageStrategy.createStringStorage())
                .withSelectionPredicate(new SelectionTracker.SelectionPredicate<String>() {
                    @Override
                    public boolean canSetStateForKey(String key, boolean nextState) {
                        // nextState is ignored, so while the mode is not Enabled, deselecting a
                        // key is refused just like selecting one.
                        return selectionModeProvider.invoke() == AvailabilityState.Enabled;
                    }

                    @Override
                    public boolean canSetStateAtPosition(int position, boolean nextState) {
                        return selectionModeProvider.invoke() == AvailabilityState.Enabled;
                    }

                    @Override
                    public boolean canSelectMultiple() {
                        // Outside Enabled the tracker also acts as single-select, in addition to
                        // refusing every key.
                        return selectionModeProvider.invoke() == AvailabilityState.Enabled;
                    }
                })
                .build();
    }
}
