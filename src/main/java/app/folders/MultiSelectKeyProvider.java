/*
 * Maps list positions to string selection keys and back for a RecyclerView selection tracker. Keys
 * come from ActionMaskIndex.keyAt, which is told whether multi-select is enabled. Positions come
 * from a linear scan for the IMultiSelectItem whose unique id equals the key. Both setters replace
 * state in place, so one provider can follow new data.
 */
package app.folders;

import androidx.recyclerview.selection.ItemKeyProvider;

import com.ixvizo.my_docs.my_docs_structure.adapters.AvailabilityState;
import com.dratavo.mydocs.data.IMultiSelectItem;

import app.mydocs.ui.ActionMaskIndex;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MultiSelectKeyProvider extends ItemKeyProvider<String> {
    private List<? extends Object> data;
    private AvailabilityState multiselectState;

    @Override
    public String getKey(int position) {
        return ActionMaskIndex.keyAt(position, this.data, this.multiselectState == AvailabilityState.Enabled);
    }

    @Override
    public int getPosition(String key) {
        // Items that are not IMultiSelectItem are skipped, and a key with no match yields -1.
        Iterator<? extends Object> iterator = this.data.iterator();

        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
        } while (!(found instanceof IMultiSelectItem
                && Objects.equals(((IMultiSelectItem) found).getItemUniqueId(), key)));

        // The index comes from indexOf, so it is the position of the first element equal to the
        // matched item.
        return found != null ? this.data.indexOf(found) : -1;
    }

    public MultiSelectKeyProvider(List<? extends Object> data, AvailabilityState multiselectState) {
        super(0);
        this.data = data;
        this.multiselectState = multiselectState;
    }

    public final void setData(List<? extends Object> data) {
        this.data = data;
    }

    public final void setMultiselectState(AvailabilityState multiselectState) {
        this.multiselectState = multiselectState;
    }
}
