/*
 * RecyclerView adapter that shows one row per document-folder container, with an icon, a name and
 * a count. Rows are inflated from a single layout and bound by position straight from the list it
 * was given.
 */
package com.dalreza.my_account.view_controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.my_account.model.container.DocumentFolderContainer;

import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder> {

    /**
     * The caller's list is kept by reference; after changing it, call a notify method so the rows
     * refresh.
     */
    private List<DocumentFolderContainer> items;

    public DocumentsAdapter(List<DocumentFolderContainer> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        holder.icon.setImageResource(items.get(position).drawableRes);
        // nameRes goes to setText(int), so it must be a string resource id, not literal text.
        holder.nameView.setText(items.get(position).nameRes);
        // Converted to a String because setText(int) would treat the count as a resource id and
        // fail for a value such as 3.
        holder.countView.setText(String.valueOf(items.get(position).count));
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new DocumentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_account_info_documents, parent, false));
    }

    /**
     * Looks up the three child views once per holder so binding does no view searches.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView countView;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.appsflyer.R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            countView = itemView.findViewById(R.id.count);
        }
    }
}
