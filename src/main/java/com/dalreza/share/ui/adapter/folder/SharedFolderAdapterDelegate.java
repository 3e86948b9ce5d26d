/*
 * Adapter delegate for ShareFolder entries in the same mixed share list. It reuses the
 * shared-document row layout and its view ids. The type icon becomes a fixed folder drawable, the
 * row shows the folder name with the date line hidden, and unshare taps are sent back with the
 * bound folder.
 */
package com.dalreza.share.ui.adapter.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.share.model.data.entities.ShareFolder;
import com.dalreza.share.ui.listener.UnshareClickEntityListener;

import java.util.List;

/**
 * Binds an already shared folder in the share status screen: icon, name and an unshare action.
 */
public class SharedFolderAdapterDelegate implements AdapterDelegate {

    private final UnshareClickEntityListener unshareListener;

    public SharedFolderAdapterDelegate(UnshareClickEntityListener unshareListener) {
        this.unshareListener = unshareListener;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        // Selection is by runtime class, so one list can mix folders with documents and other
        // entries.
        return items.get(position) instanceof ShareFolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates the document row layout, so folder rows share its look. The holder looks up the
        // same four view ids there.
        return new SharedFolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shared_document_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder viewHolder) {
        ShareFolder folder = (ShareFolder) data.get(position);
        SharedFolderViewHolder holder = (SharedFolderViewHolder) viewHolder;
        // Every folder gets the same drawable. Unlike documents, there is no MIME lookup and no
        // template wrapping.
        holder.docIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.folder_custom));
        holder.docName.setText(folder.name);
        // Hidden on every bind. Nothing in this delegate sets a folder date.
        holder.date.setVisibility(View.GONE);
        // Each bind replaces the click listener, so a tap reports the folder last bound to this
        // holder.
        holder.unshare.setOnClickListener(v -> unshareListener.unshare(folder));
    }

    @Override
    public int getViewType() {
        return 1;
    }

    /**
     * Mirrors the document holder's lookups, because both inflate the same row layout.
     */
    static class SharedFolderViewHolder extends RecyclerView.ViewHolder {
        final ImageView docIcon;
        final TextView docName;
        final TextView date;
        final View unshare;

        SharedFolderViewHolder(View itemView) {
            super(itemView);
            docIcon = itemView.findViewById(R.id.doc_icon);
            docName = itemView.findViewById(R.id.doc_name);
            date = itemView.findViewById(R.id.date);
            unshare = itemView.findViewById(R.id.unshare);
        }
    }
}
