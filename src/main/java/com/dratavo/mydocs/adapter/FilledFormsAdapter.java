/*
 * Lists filled forms with multi-select support, built on AbstractMultiSelectAdapter. setData loads
 * the list into the dataset wrapper with the sort order saved for the current folder, and gives
 * the same list to the selection key provider. Binding fills the name, date and dot, sends taps to
 * projectClickListener, and marks the selection container before passing the holder to the base
 * class. Entering multi-select hides the host's add button, and leaving it shows the button again.
 */
package com.dratavo.mydocs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.SortListBuilder;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.view.IWithAddButton;
import com.dalreza.adapters.multiselect.AbstractMultiSelectAdapter;
import com.dalreza.adapters.multiselect.MultiSelectItemDetails;
import com.dalreza.adapters.multiselect.ViewCallback;
import com.dalreza.adapters.multiselect.ViewHolderWithDetails;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class FilledFormsAdapter extends AbstractMultiSelectAdapter<FilledFormsResponse.Data.DataInner> {

    protected PublishSubject<FilledFormsResponse.Data.DataInner> projectClickListener;
    private IWithAddButton buttonController;

    public FilledFormsAdapter(List<Object> dataset, ViewCallback multiSelectViewCallback,
                              PublishSubject<FilledFormsResponse.Data.DataInner> projectClickListener, IWithAddButton buttonController) {
        // buttonController must also be an Activity, since it is cast and passed to the base class
        // as one; any other type throws ClassCastException.
        super(dataset, multiSelectViewCallback, (Activity) buttonController);
        this.projectClickListener = projectClickListener;
        this.buttonController = buttonController;
    }

    @Override
    protected void initCustomStaffForMultiSelect() {

    }

    @Override
    public boolean isMultiSelectAvailable() {
        // Always true, so multi-select is offered on this list.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(List data, long objectId) {
        // The sort order is read from the session's current folder, so a current folder must be
        // set before setData. objectId is not used.
        datasetWrapper.setDataset(data);
        datasetWrapper.setSortOrder(SortListBuilder.getSortOrderForFolder(
                MyDocsSession.getInstance().getCurrentFolder().id));
        // Selection keys come from the same list given to the dataset wrapper.
        multiSelectItemKeyProvider.setItems(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addData(List data, long objectId) {

    }

    @Override
    protected String getSelectionId() {
        // Fixed id for this adapter's selection.
        return "filledFormsId";
    }

    @Override
    protected void doOnMultiSelectDisable() {
        buttonController.showAddButton();
    }

    @Override
    protected void doOnMultiSelectEnable() {
        buttonController.hideAddButton();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_list_filled_forms, parent, false);
        return new FilledFormViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so onCreateViewHolder always inflates the filled-form
        // layout.
        return 101;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FilledFormsResponse.Data.DataInner item = (FilledFormsResponse.Data.DataInner) datasetWrapper.getDataset().get(position);

        FilledFormViewHolder filledFormViewHolder = (FilledFormViewHolder) holder;
        filledFormViewHolder.itemView.setOnClickListener(v -> projectClickListener.onNext(item));
        filledFormViewHolder.nameTV.setText(item.getLabelName());
        filledFormViewHolder.dateTV.setText(item.getLabelDate());

        // The dot shows only for items whose retrieved value is 0.
        filledFormViewHolder.dotIV.setVisibility(item.retrieved == 0 ? View.VISIBLE : View.GONE);
        //for multiselect
        initMultiSelectItems(holder, false);
        // Marks the row's multiselect container, which sits inside left_elements_container, as
        // selected when the item is in the current selection.
        holder.itemView
                .findViewById(R.id.left_elements_container)
                .findViewById(R.id.multiselect_container)
                .setSelected(isSelected(datasetWrapper.getDataset().get(position)));

        // Base binding runs last, after this row's own fields are set.
        super.onBindViewHolder(holder, position);
    }

    public class FilledFormViewHolder extends RecyclerView.ViewHolder implements ViewHolderWithDetails {

        public TextView nameTV;
        public TextView dateTV;
        public ImageView dotIV;

        public FilledFormViewHolder(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.name);
            dateTV = (TextView) itemView.findViewById(R.id.date);
            dotIV = (ImageView) itemView.findViewById(R.id.dot);
        }

        @Override
        public ItemDetailsLookup.ItemDetails<String> getItemDetails() {
            // Returns null while the list is empty or while the holder has no adapter position,
            // for example -1 during removal.
            if (!getItems().isEmpty() && getAdapterPosition() >= 0) {
                IMultiSelectItem iMultiSelectItem = (IMultiSelectItem) getItems().get(getAdapterPosition());
                return new MultiSelectItemDetails(getAdapterPosition(), iMultiSelectItem);
            }
            return null;
        }
    }
}
