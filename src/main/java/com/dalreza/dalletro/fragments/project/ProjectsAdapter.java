/*
 * Shows the chosen projects as rows with a name, a date and a remove button, and keeps its own
 * copy of the list. Every row holder shares the adapter's removeClickListener, which deletes the
 * row locally and reports the removed item through DeleteCallback. setItems later replaces the
 * whole list from the screen data. onItemMoved and getItems serve reordering, and setStatus
 * decides whether removal is allowed.
 */
package com.dalreza.dalletro.fragments.project;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.data.L2fProjectScreenData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectsAdapter extends RecyclerView.Adapter<ProjectsAdapter.ProjectItemViewHolder> {
    private static final String TAG = "ProjectsAdapter";
    private List<L2fProject> items;
    private L2fProjectScreenData.DocumentStatus status;
    /**
     * Removal is ignored once the document status is CREATED, and also for NO_POSITION, which
     * getAdapterPosition returns when the row has no current position. The item leaves the local
     * list before the callback runs, so the row disappears at once.
     */
    private ClickListener removeClickListener = position -> {
        if (status == L2fProjectScreenData.DocumentStatus.CREATED) return;
        if (position == RecyclerView.NO_POSITION) return;
        this.deleteCallback.onItemRemoved(items.remove(position));
        notifyItemRemoved(position);
    };
    private DeleteCallback deleteCallback;

    public ProjectsAdapter(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public ProjectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_l2f_project,
                parent,
                false),
                removeClickListener);
    }

    @Override
    public void onBindViewHolder(ProjectItemViewHolder holder, int position) {
        holder.bindView(items.get(position));
    }


    @Override
    public int getItemCount() {
        // Items are null until the first setItems call, and that case counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Copies the list, so later changes to the caller's list don't reach the adapter; every call
     * redraws all rows.
     */
    public void setItems(List<L2fProject> l2fProjects) {
        if (items == null || items.size() == 0) {
            this.items = new ArrayList<>(l2fProjects);
            notifyDataSetChanged();
        } else {
            this.items = new ArrayList<>(l2fProjects);
            notifyDataSetChanged();
        }
    }

    /**
     * A swap matches notifyItemMoved only for neighbouring positions. Moving 0 to 2 in [A,B,C]
     * swaps to [C,B,A], while the animation shows [B,C,A], so moves must arrive one step at a
     * time.
     */
    public void onItemMoved(int from, int to) {
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<L2fProject> getItems() {
        return items;
    }

    public void setStatus(L2fProjectScreenData.DocumentStatus status) {
        this.status = status;
    }

    public static class ProjectItemViewHolder extends RecyclerView.ViewHolder {

        private final ClickListener listener;
        private android.widget.TextView tvDocumentName;
        private android.widget.TextView tvDocumentDate;

        public ProjectItemViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            this.listener = listener;
            tvDocumentName = itemView.findViewById(R.id.tvName);
            tvDocumentDate = itemView.findViewById(R.id.tvDate);
            // The position is read at click time, so it reflects earlier moves and removals.
            itemView.findViewById(R.id.btnRemove).setOnClickListener(v -> this.listener.onClick(getAdapterPosition()));
        }

        void bindView(L2fProject l2fProject) {
            tvDocumentName.setText(l2fProject.getProjectName());
            tvDocumentDate.setText(l2fProject.getProjectDate());
        }
    }

    public interface DeleteCallback {
        void onItemRemoved(L2fProject l2fProject);
    }

    private interface ClickListener {
        void onClick(int adapterPosition);
    }
}
