/*
 * Shows the cloud services list in a RecyclerView. setData swaps in the list and redraws every
 * row, onBindViewHolder passes each item to its holder, and the holder fills the icon, name, email
 * or status text and button label. Button clicks report the row's item to the ClickListener given
 * at construction.
 */
package com.dratavo.mydocs.settings.services;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dalreza.dalletro.data.L2fCloudItemV2;

import java.util.List;

public class ConnectedServicesAdapter extends RecyclerView.Adapter<ConnectedServicesAdapter.ConnectedServicesHolder> {

    private List<L2fCloudItemV2> items;
    private ClickListener listener;

    public ConnectedServicesAdapter(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept as given; a null list is allowed and shows no rows.
     */
    public void setData(List<L2fCloudItemV2> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public ConnectedServicesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConnectedServicesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_connected_cloud, parent, false));
    }

    @Override
    public void onBindViewHolder(ConnectedServicesHolder holder, int position) {
        // Only called for positions below getItemCount, so items is non-null here.
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Before the first setData, items is null and counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class ConnectedServicesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icCloudIcon)
        ImageView icCloudIcon;
        @BindView(R.id.tvCloudName)
        TextView tvCloudName;
        @BindView(R.id.tvCloudEmail)
        TextView tvCloudEmail;
        @BindView(R.id.btnConnect)
        Button btnConnect;

        public ConnectedServicesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is set again on every bind, so a recycled row reports its current
         * item and not the previous one.
         */
        public void bind(L2fCloudItemV2 item, ClickListener listener) {
            btnConnect.setOnClickListener((v) -> listener.onClick(item));
            // DISCONNECT shows the connect label and the "not connected" text; any other status
            // shows the disconnect label and the account email.
            btnConnect.setText(item.getStatus() == L2fCloudItemV2.CloudStatus.DISCONNECT ?
                    R.string.connected_services_connect : R.string.connected_services_disconnect);
            icCloudIcon.setImageDrawable(itemView.getContext().getDrawable(item.getIconId()));
            tvCloudName.setText(item.getName());
            tvCloudEmail.setText(
                    item.getStatus() == L2fCloudItemV2.CloudStatus.DISCONNECT ?
                            itemView.getContext().getString(R.string.l2f_not_connected) : item.getEmail());
        }
    }

    public interface ClickListener {
        void onClick(L2fCloudItemV2 item);
    }
}
