/*
 * Shows attachment entries in a RecyclerView, each one a pair of a file name and a drawable
 * resource id for its icon. onCreateViewHolder inflates one row per holder, the holder finds its
 * icon and name views once, and onBindViewHolder copies the pair at a position into them. The list
 * given to the constructor is stored as is, so later changes to it show only after the
 * RecyclerView is told to rebind.
 */
package app.s2s.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import kotlin.Pair;

import java.util.List;

public final class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    /**
     * First is the text shown as the file name; second must be a drawable resource id.
     */
    private List<Pair<String, Integer>> items;

    public AttachmentAdapter(@NonNull List<Pair<String, Integer>> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        // getSecond() is passed straight to setImageResource, so a value that is not a drawable id
        // fails when this row is bound.
        holder.getIconView().setImageResource(items.get(position).getSecond());
        holder.getFileNameView().setText(items.get(position).getFirst());
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row layout params from it.
        View view = mInflater.inflate(R.layout.s2s_attachment_new_design, parent, false);
        return new AttachmentViewHolder(view);
    }

    public final class AttachmentViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView fileNameView;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder so that rebinding a recycled row does not search the view
            // tree again.
            iconView = itemView.findViewById(R.id.iconFileType);
            fileNameView = itemView.findViewById(R.id.fileName);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getFileNameView() {
            return fileNameView;
        }
    }

}
