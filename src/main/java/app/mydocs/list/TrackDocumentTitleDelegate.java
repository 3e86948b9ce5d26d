/*
 * Renders TrackDocumentTitle entries as heading rows under view type TYPE_TITLE. The layout is
 * chosen for each created holder based on AppUtils.isFeatureEnabled, and binding sets the title
 * text from stringRes.
 */
package app.mydocs.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.TrackDocumentTitle;

import app.viewtypes.AdapterDelegate;

import java.util.List;

public class TrackDocumentTitleDelegate implements AdapterDelegate {

    @Override
    public int getViewType() {
        return DelegatingAdapter.TYPE_TITLE;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof TrackDocumentTitle;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // Safe to cast because only this delegate creates holders with the TYPE_TITLE view type.
        TrackDocumentTitleViewHolder titleViewHolder = (TrackDocumentTitleViewHolder) holder;
        titleViewHolder.title.setText(((TrackDocumentTitle) items.get(position)).stringRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Either layout must contain a view with the title id, because the holder finds it the
        // same way in both.
        int layoutRes = AppUtils.isFeatureEnabled(parent.getContext()) ? R.layout.list_item_track_document_title_new_design : R.layout.list_item_track_document_title;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new TrackDocumentTitleViewHolder(view);
    }

    class TrackDocumentTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TrackDocumentTitleViewHolder(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.title);
        }
    }
}
