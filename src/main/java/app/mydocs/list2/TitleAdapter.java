/*
 * Renders String items in a mixed list as section titles using the recents_title layout; it is
 * never selectable and ignores action visibility.
 */
package app.mydocs.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

public class TitleAdapter implements RowHandler {

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.appsflyer.R.id.title);
        }
    }

    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {
        final TitleViewHolder folderHolder = (TitleViewHolder) holder;
        // The cast relies on matches having claimed this row because its item is a String.
        final String item = (String) state.getItems().get(position);

        folderHolder.titleView.setText(item);

    }

    @Override
    public boolean matches(List list, int position, long key, boolean hasMultiSelectionActivated) {
        // Any String claims the row, regardless of key or selection mode.
        return list.get(position) instanceof String;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void setActionsVisible(boolean visible) {

    }

    @Override
    public int getViewType() {
        // View type 0 keeps title rows apart from folder (1) and project rows.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.recents_title, parent, false);

        return new TitleViewHolder(root);
    }
}
