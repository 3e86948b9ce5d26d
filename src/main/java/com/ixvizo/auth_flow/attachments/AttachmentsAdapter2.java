/*
 * Shows the files of a single document as rows in a RecyclerView, each with the file name, an icon
 * picked from the file name's type and a delete button. The list starts empty and is filled
 * through setItems, which swaps the whole list and redraws every row. Pressing delete on a row
 * passes the adapter's document and that row's file to the callback given at construction, leaving
 * the actual removal to the caller.
 */
package com.ixvizo.auth_flow.attachments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.MimeTypes;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class AttachmentsAdapter2
        extends RecyclerView.Adapter<AttachmentsAdapter2.AttachmentViewHolder> {
    /**
     * May be null; then delete presses do nothing.
     */
    private Function2<? super AttachedDocument, ? super AttachedFile, Unit> listener;
    private List<AttachedFile> items;

    private AttachedDocument attachment;

    public AttachmentsAdapter2(
            final AttachedDocument attachment,
            final Function2<? super AttachedDocument, ? super AttachedFile, Unit> function2
    ) {
        super();

        this.attachment = attachment;
        this.listener = function2;
        this.items = (List<AttachedFile>) new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the file's order as its id rather than its adapter position.
        return this.items.get(position).getOrder();
    }

    public final List<AttachedFile> getItems() {
        return this.items;
    }

    public final AttachedDocument getAttachment() {
        return this.attachment;
    }

    public final void setItems(final List<AttachedFile> value) {

        this.items = value;
        // Refreshes all rows because no per-item difference is computed.
        this.notifyDataSetChanged();
    }


    @Override
    public AttachmentViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType
    ) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.s2s_attachments_document_new_design, parent, false);

        return new AttachmentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(
            final AttachmentViewHolder holder,
            final int position
    ) {

        holder.getFileNameView().setText(this.items.get(position).getName());
        holder.getFileTypeIcon()
                .setImageResource(MimeTypes.getIconResByFileName(this.items.get(position).getName()));

        // The lambda captures the position from this bind and reads items at click time, so the
        // file passed is whatever sits at that index in the current list.
        holder.getDeleteButton().setOnClickListener(it -> {
            Function2 listener = this.listener;
            if (listener != null) {
                listener.invoke(this.getAttachment(), this.getItems().get(position));
            }
        });
    }

    /**
     * Inner holder that looks up its child views once at creation, so binding does not repeat
     * findViewById.
     */
    public final class AttachmentViewHolder
            extends RecyclerView.ViewHolder {
        private final TextView fileNameView;

        private final ImageView fileTypeIcon;

        private final ImageView deleteButton;

        private final ProgressBar progressBar;

        public AttachmentViewHolder(final View itemView) {
            super(itemView);

            // The inflated layout must contain these ids with the matching view types for the
            // casts to succeed.
            View it = itemView.findViewById(R.id.fileName);
            this.fileNameView = (TextView) it;
            it = itemView.findViewById(R.id.imageFileType);
            this.fileTypeIcon = (ImageView) it;
            it = itemView.findViewById(R.id.imageDelete);
            this.deleteButton = (ImageView) it;
            it = itemView.findViewById(R.id.progress);
            this.progressBar = (ProgressBar) it;
        }

        public final ImageView getDeleteButton() {
            return this.deleteButton;
        }

        public final ImageView getFileTypeIcon() {
            return this.fileTypeIcon;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final TextView getFileNameView() {
            return this.fileNameView;
        }


    }
}
