/*
 * Binds rows of the L2F inbox folders (-15 and -17): the file name, the modified date and a
 * background that marks projects whose id HighlightPrefs lists. It extends ProjectRowHandler,
 * calling that class's bind first and its bindDate last. It also supplies its own
 * item_list_l2f_inbox layout and holder.
 */
package app.mydocs.list2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import relay.BundleRelay;

import com.dratavo.R;
import com.dratavo.mydocs.data.Project;

import java.util.List;

public class L2fInboxAdapter extends ProjectRowHandler {

    public L2fInboxAdapter(BundleRelay<Project> projectListener, boolean launchedforSelection,
                           boolean onlyOneCanBeSelectable) {
        super(projectListener, launchedforSelection, onlyOneCanBeSelectable);
    }

    /**
     * Every path sets a color, either transparent or the selection color, so a recycled row never
     * keeps another project's highlight. The isEmpty check skips the id lookup when no ids are
     * stored.
     */
    private void updateBackground(Project project, L2fInboxViewHolder holder) {
        if (HighlightPrefs.getInstance().isEmpty()) {
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
            return;
        }

        boolean highlight = HighlightPrefs.getInstance()
                                .isIdHighlighted(project.project_id);
        @ColorInt int color = highlight
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.project_selection_color)
                : Color.TRANSPARENT;
        holder.rootView.setBackgroundColor(color);
    }

    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {
        // The base binding runs first, so the text and background set below are applied after it.
        super.bind(state, position, holder);

        final List<Object> items = state.getItems();
        final Project project = (Project) items.get(position);
        final L2fInboxViewHolder projectViewHolder = (L2fInboxViewHolder) holder;
        projectViewHolder.nameView.setText(project.filename);
        projectViewHolder.dateView.setText(project.modified);
        updateBackground(project, projectViewHolder);

        // Runs after the direct setText, so anything it writes to the date view replaces
        // project.modified.
        bindDate(projectViewHolder, project, state.getSelectedItem());
    }

    @Override
    public boolean matches(List list, int position, long key, boolean hasMultiSelectionActivated) {
        // Decides by key alone, without checking the item type; -15 and -17 are the two ids
        // FolderAdapter titles as L2F.
        return key == -17L || key == -15L;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_list_l2f_inbox, parent, false);

        return new L2fInboxViewHolder(root);
    }

    /**
     * Exposes the name, date, menu, status and root views; status is the R.id.viewed view, and
     * rootView takes the highlight background.
     */
    class L2fInboxViewHolder extends ProjectViewHolder {

        TextView nameView;
        TextView dateView;
        ImageView menuView;
        View statusView;
        ViewGroup rootView;

        L2fInboxViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            dateView = itemView.findViewById(R.id.date);
            ImageView iconView = itemView.findViewById(com.appsflyer.R.id.icon);
            TextView counterView = itemView.findViewById(R.id.counter);
            RelativeLayout counterContainer = itemView.findViewById(R.id.counter_container);
            TextView counterNewView = itemView.findViewById(R.id.counter_new);
            menuView = itemView.findViewById(R.id.menu);
            statusView = itemView.findViewById(R.id.viewed);
            rootView = itemView.findViewById(R.id.vgRoot);
        }

        @Override
        public View getStatusView() {
            return statusView;
        }

        @Override
        public TextView getDateView() {
            return dateView;
        }

        @Override public View getMenuView() {
            return menuView;
        }

    }
}
