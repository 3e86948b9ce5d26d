/*
 * Shows filled forms in a RecyclerView that supports multi-selection, building on
 * MultiSelectAdapter for item storage, selection keys and selection state. Each row shows a form's
 * name, its date and a dot when retrieved is 0; a tap relays the form through itemClickListener.
 * Entering and leaving selection mode is forwarded to the host view. showFolderContents replaces
 * the items in both itemListHolder and keyProvider so the two stay in step.
 */
package app.mydocs.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.view.FilledFormsView;

import java.util.List;

import relay.BundleRelay;
import com.dalreza.adapters.multiselect.ViewHolderWithDetails;
import app.multiselect.MultiSelectActions;
import app.multiselect.MultiSelectAdapter;
import com.dalreza.adapters.multiselect.MultiSelectItemDetails;
import id.SortOrders;

public class FilledFormsAdapter extends MultiSelectAdapter<FilledFormsResponse.Data.DataInner>
{
    protected BundleRelay<FilledFormsResponse.Data.DataInner> itemClickListener;
    private FilledFormsView host;

    public FilledFormsAdapter(List<Object> collectables, MultiSelectActions actions,
                              BundleRelay<FilledFormsResponse.Data.DataInner> itemClickListener, FilledFormsView host) {
        // host must also be an Activity, since this cast throws ClassCastException otherwise.
        super(collectables, actions, (Activity)host);
        this.itemClickListener = itemClickListener;
        this.host = host;
    }

    public class FilledFormViewHolder extends RecyclerView.ViewHolder implements ViewHolderWithDetails {
        public TextView nameView;
        public TextView dateView;
        public ImageView dotView;

        public FilledFormViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.name);
            dateView = v.findViewById(R.id.date);
            dotView = v.findViewById(R.id.dot);
        }

        @Override
        public ItemDetailsLookup.ItemDetails<String> getItemDetails() {
            // Returns null when nothing is selected or the holder is detached (position -1). This
            // looks up the list item at the adapter position.
            if (!getSelectedItems().isEmpty() && getAdapterPosition() >= 0) {
                IMultiSelectItem selectItem = (IMultiSelectItem) itemListHolder.getItems().get(getAdapterPosition());
                return new MultiSelectItemDetails(getAdapterPosition(), selectItem);
            }
            return null;
        }
    }

    private void onItemClick(FilledFormsResponse.Data.DataInner dataInner, View clickedView) {
        itemClickListener.relay(dataInner);
    }

    @Override
    public int getItemViewType(int position) {
        // A single fixed view type, so onCreateViewHolder ignores viewType and always builds a
        // FilledFormViewHolder.
        return 101;
    }

    @Override
    protected String getSelectionKey() {
        return "filledFormsId";
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast assumes every item in the list is a DataInner; any other type throws here.
        FilledFormsResponse.Data.DataInner filledForm = (FilledFormsResponse.Data.DataInner) itemListHolder.getItems().get(position);

        FilledFormViewHolder vh = (FilledFormViewHolder) holder;
        // Reset on each bind so a recycled row relays its current form.
        vh.itemView.setOnClickListener(view -> onItemClick(filledForm, view));

        vh.nameView.setText(filledForm.getLabelName());

        vh.dateView.setText(filledForm.getLabelDate());

        // The dot shows only when retrieved is 0; any other value, such as 1, hides it.
        vh.dotView.setVisibility(filledForm.retrieved == 0 ? View.VISIBLE : View.GONE);

        // Selection styling is cleared first, and then the container's selected flag is set from
        // isSelected for this item.
        setSelectedState(holder, false);

        View multiselectContainer = holder.itemView.findViewById(R.id.left_elements_container)
                .findViewById(R.id.multiselect_container);
        multiselectContainer.setSelected(isSelected(itemListHolder.getItems().get(position)));

        // Runs after this class's own binding, so the base adapter's handling is applied last.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_list_filled_forms, parent, false);

        return new FilledFormViewHolder(v);
    }

    public void showFolderContents(List<Object> newItems, long folderId) {
        itemListHolder.setItems(newItems);
        // Loads the saved sort order of the session's current folder into itemListHolder.
        itemListHolder.setSelectedItem(SortOrders.loadFolderSortOrder(MyDocsSession.getInstance().getCurrentFolder().id));
        // keyProvider gets the same list so that selection keys line up with the displayed
        // positions.
        keyProvider.setItems(newItems);
    }

    @Override
    protected void onSelectionEntered() {
        host.onSelectionModeEntered();
    }

    @Override
    protected void onSelectionReady() {

    }

    @Override
    protected void onSelectionExited() {
        host.onSelectionModeExited();
    }

    @Override
    public boolean isSelectionEnabled() {
        // Always true, so selection mode can be started on this list.
        return true;
    }

}
