/*
 * Shows ProjectInfo rows with file name and date, and supports removing and swapping them. Every
 * view holder shares one RemoveCallback. A remove click resolves the holder's current adapter
 * position and passes it to that callback. Unless the state is CREATED, the callback removes the
 * item, reports it to the ProjectRemoveListener and notifies the removal.
 */
package projects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l2f.model.ProjectInfo;
import l2f.model.ProjectGroup;

public class ProjectsAdapter extends RecyclerView.Adapter<ProjectsAdapter.ProjectViewHolder> {
    public interface ProjectRemoveListener {
        void onRemove(ProjectInfo item);
    }

    private ProjectRemoveListener removeListener;
    /**
     * Null until setItems runs; getItemCount treats null as an empty list.
     */
    private List<ProjectInfo> items;
    /**
     * Null until setState runs; only CREATED blocks removal.
     */
    private ProjectGroup.CreationState state;

    private RemoveCallback removeCallback = new RemoveCallback() {

        @Override
        public void onRemoveAt(int position) {
            // Items of a created project can't be removed.
            if (state == ProjectGroup.CreationState.CREATED) {
                return;
            }
            // The list shrinks before notifyItemRemoved so that RecyclerView sees the new size.
            // The listener receives the item that was removed.
            removeListener.onRemove(items.remove(position));
            notifyItemRemoved(position);
        }
    };

    public ProjectsAdapter(ProjectRemoveListener listener) {
        this.removeListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the adapter's own list, so callers see later swaps and removals.
     */
    public List<ProjectInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_l2f_project, parent, false);
        return new ProjectViewHolder(view, removeCallback);
    }

    /**
     * Exchanges the two entries in place and notifies a move between the two positions.
     */
    public void swapItems(int from, int to) {
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    public void setState(ProjectGroup.CreationState state) {
        this.state = state;
    }

    public void setItems(List<ProjectInfo> items) {
        // Copies the incoming list into a new ArrayList, so later removals and swaps leave the
        // caller's list unchanged.
        this.items = this.items != null && this.items.size() != 0 ? new ArrayList<>(items) : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView dateView;
        private final RemoveCallback removeCallback;

        public ProjectViewHolder(View itemView, RemoveCallback removeCallback) {
            super(itemView);
            this.removeCallback = removeCallback;
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            itemView.findViewById(R.id.btnRemove)
                    .setOnClickListener(this::onRemoveClicked);
        }

        private void onRemoveClicked(View view) {
            int position = getAdapterPosition();
            // The holder has no adapter position while its item is not bound, for example during a
            // pending removal; the click is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            removeCallback.onRemoveAt(position);
        }

        void bind(ProjectInfo item) {
            nameView.setText(item.getFileName());
            dateView.setText(item.getDate());
        }
    }

    private interface RemoveCallback {
        void onRemoveAt(int position);
    }
}
