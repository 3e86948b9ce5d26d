/*
 * Renders TrackDocumentItem entries as name-and-value rows under view type TYPE_TRACK_DOCUMENT.
 * The row layout is picked each time a holder is created, based on AppUtils.isFeatureEnabled.
 * Binding fills the name from stringRes and the value from value.
 */
package app.mydocs.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.TrackDocumentItem;

import app.viewtypes.AdapterDelegate;

import java.util.List;

public class TrackDocumentDelegate implements AdapterDelegate {

    @Override
    public int getViewType() {
        return DelegatingAdapter.TYPE_TRACK_DOCUMENT;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof TrackDocumentItem;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // The cast holds because only holders created by this delegate carry its view type.
        TrackDocumentViewHolder holderTrack = (TrackDocumentViewHolder) holder;
        holderTrack.name.setText(((TrackDocumentItem) items.get(position)).stringRes);
        holderTrack.value.setText(((TrackDocumentItem) items.get(position)).value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Both layouts must define the name and value ids, because the holder looks them up the
        // same way for either one.
        int layoutRes = AppUtils.isFeatureEnabled(parent.getContext()) ? R.layout.list_item_track_document_new_design : R.layout.list_item_track_document;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new TrackDocumentViewHolder(view);
    }

    class TrackDocumentViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView value;

        public TrackDocumentViewHolder(View convertView) {
            super(convertView);
            name = (TextView) convertView.findViewById(R.id.name);
            value = (TextView) convertView.findViewById(R.id.value);
        }
    }
}
