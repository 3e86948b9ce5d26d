/*
 * Shows ShareFolder items in the share list, using the same row layout as documents with a fixed
 * folder icon and the folder's name. Binding hides the delete, move, date and fillable-label
 * views, so a folder row offers none of the document actions.
 */
package com.dalreza.share.ui.adapter.folder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.share.model.data.entities.ShareFolder;

import java.util.List;

public class ShareFolderAdapterDelegate implements AdapterDelegate {

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof ShareFolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_document_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder viewHolder) {
        ShareFolder folder = (ShareFolder) data.get(position);
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        // The icon is the same for every folder, unlike documents, whose icon follows the MIME
        // type of the file's extension.
        Drawable docIconDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.folder_custom);

        holder.docIcon.setImageDrawable(docIconDrawable);
        holder.docName.setText(folder.name);
        // GONE, unlike the INVISIBLE used for a hidden document delete, takes these views out of
        // the row's layout entirely.
        holder.delete.setVisibility(View.GONE);
        holder.moveItem.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);
        holder.fillableLable.setVisibility(View.GONE);
    }

    @Override
    public int getViewType() {
        // Returns 1, the same value as ShareEntityAdapter.DOCUMENT_TYPE; that adapter creates the
        // holder with the first delegate in its list whose type matches, and binds with every
        // delegate that matches.
        return 1;
    }

    /**
     * Holds the views of the shared row layout, which the generated binding fills when
     * ButterKnife.bind runs in the constructor.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.doc_icon)
        ImageView docIcon;
        @BindView(R.id.move_item)
        ImageView moveItem;
        @BindView(R.id.doc_name)
        TextView docName;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.fillable_label)
        TextView fillableLable;

        public FolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
