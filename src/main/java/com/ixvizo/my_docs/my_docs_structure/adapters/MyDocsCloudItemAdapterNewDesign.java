/*
 * Claims list rows holding DriveItem2 objects and draws each one as an icon plus a name. The
 * delegate keeps a selectedId that it copies into each holder just before binding, and the holder
 * uses that copy to tint the matching row. A folder or a file of supported MIME type is drawn
 * normally and sends taps to the shared item listener as a CloudItemClick. Any other file is drawn
 * grey and faded, and gets no click handling.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.dratavo.R;
import com.dratavo.databinding.AdapterCloudItemLayoutBinding;
import com.dratavo.mydocs.data.MimeTypes;

import app.drive.DriveItem2;
import app.mydocs.ui.BaseAdapterDelegate;
import app.mydocs.ui.BaseViewHolderNewDesign;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MyDocsCloudItemAdapterNewDesign extends BaseAdapterDelegate<MyDocsCloudItemAdapterNewDesign.CloudItemViewHolder> {

    /**
     * Compared with each item's id when a row is bound, so changing it only affects rows bound
     * after the change.
     */
    private String selectedId;

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof DriveItem2;
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder, SelectionTracker<String> tracker) {
        CloudItemViewHolder viewHolder = (CloudItemViewHolder) holder;
        // The id has to be pushed before bind, because bind reads the holder's own copy and not
        // this adapter's field.
        viewHolder.setSelectedId(getSelectedId());
        viewHolder.bind(position, data.get(position), getItemClickListener(), tracker);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // parent and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent == null ? null : parent.getContext()).inflate(getViewType(), parent, false);

        return new CloudItemViewHolder(view);
    }

    @Override
    public int getViewType() {
        return R.layout.adapter_cloud_item_layout;
    }

    public final String getSelectedId() {
        return selectedId;
    }

    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Holder of a cloud storage item: a folder or a file.
     */
    public final class CloudItemViewHolder extends BaseViewHolderNewDesign {

        /**
         * Holder-side copy of the highlighted id, refreshed by the delegate right before each
         * bind.
         */
        private String selectedId;
        private final AdapterCloudItemLayoutBinding binding;

        public CloudItemViewHolder(View itemView) {
            super(itemView, null, null);
            binding = AdapterCloudItemLayoutBinding.bind(itemView);
        }

        /**
         * Wraps the item in a CloudItemClick so the listener can tell cloud rows from other row
         * kinds; with no listener attached the tap is dropped.
         */
        private static void onItemClick(MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener,
                                        DriveItem2 service, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(new MyDocsRecyclerViewNewDesign.CloudItemClick(service));
            }
        }

        public void bind(int position, Object project, MyDocsRecyclerViewNewDesign.ItemClickListener clickListener,
                            SelectionTracker<String> selectionTracker) {

            // The cast relies on isForViewType having matched this position, and it throws
            // ClassCastException for any other row type.
            final DriveItem2 driveItem = (DriveItem2) project;

            // A folder always gets the folder drawable, whatever its type string says; a file gets
            // an icon looked up from its MIME type.
            binding.icon.setImageResource(
                (driveItem.isDir()) ? R.drawable.folder_blue_background_new_design
                                : MimeTypes.getIconResByMimeType(driveItem.getType()));

            binding.title.setText(driveItem.getName());

            // Example: a folder, or a file whose type MimeTypes supports, gets dark text, alpha 1
            // and a click listener; an unsupported file gets grey text, alpha 0.6 and no listener.
            if (driveItem.isDir() || MimeTypes.isSupported(driveItem.getType())) {
                binding.title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_default_text_color_new_design));
                binding.icon.setAlpha(1f);

                // areEqual is null-safe, so a null selectedId highlights only an item whose id is
                // also null.
                if (Intrinsics.areEqual(getSelectedId(), driveItem.getId())) {
                    binding.getRoot().setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.multiselect_selected_item_color_background_new_design));
                } else {
                    // Both backgrounds are set explicitly because holders are recycled, and a
                    // reused row would otherwise keep the highlight of an earlier item.
                    binding.getRoot().setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.main_background_color_new_design));
                }

                // Only set on this branch; the other branch clears the listener and background.
                binding.getRoot().setOnClickListener(v -> onItemClick(clickListener, driveItem, v));
            } else {
                binding.title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_AAAAAA_newDesign));
                binding.icon.setAlpha(0.6f);
                binding.getRoot().setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.main_background_color_new_design));
                // A recycled holder may still hold the listener from a clickable item, so it must
                // be cleared here.
                binding.getRoot().setOnClickListener(null);
            }
        }

        public final String getSelectedId() {
            return selectedId;
        }

        public final void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }
    }
}
