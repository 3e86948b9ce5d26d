/*
 * Shows cloud storage entries in a RecyclerView, one row per CloudStorageItem, each with an icon,
 * a name, a status line and a connect button. setClouds swaps in the list and redraws the rows;
 * onCreateViewHolder inflates a row and CloudViewHolder.bind fills it. Pressing a row's button
 * passes that row's item to the CloudActionListener given to the constructor.
 */
package com.dratavo.mydocs.settings.services;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

import l2f.model.CloudStorageItem;

public class CloudsAdapter extends RecyclerView.Adapter<CloudsAdapter.CloudViewHolder> {

    /**
     * Null until setClouds is first called; the list passed in is held by reference.
     */
    private List<CloudStorageItem> clouds;
    private CloudActionListener listener;

    public CloudsAdapter(CloudActionListener cloudActionListener) {
        this.listener = cloudActionListener;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set, so the adapter can be attached to the
        // RecyclerView before any data arrives.
        return clouds == null ? 0 : clouds.size();
    }

    @Override
    public void onBindViewHolder(CloudsAdapter.CloudViewHolder holder, int position) {
        holder.bind(clouds.get(position), listener);
    }

    @Override
    public CloudsAdapter.CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CloudsAdapter.CloudViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_connected_cloud, parent, false)
        );
    }

    public void setClouds(List<CloudStorageItem> clouds) {
        this.clouds = clouds;
        // Redraws every row rather than reporting which entries changed.
        notifyDataSetChanged();
    }

    public static class CloudViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView emailView;
        Button connectButton;

        public CloudViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icCloudIcon);
            nameView = itemView.findViewById(R.id.tvCloudName);
            emailView = itemView.findViewById(R.id.tvCloudEmail);
            connectButton = itemView.findViewById(R.id.btnConnect);
        }

        private static void dispatchClick(CloudActionListener listener, CloudStorageItem item, View view) {
            listener.onCloudClick(item);
        }

        public void bind(CloudStorageItem item, CloudActionListener listener) {
            // The click listener is set again on every bind because holders are reused for other
            // positions; the lambda captures this row's item, not the holder's first one.
            connectButton.setOnClickListener(view -> dispatchClick(listener, item, view));
            // A DISCONNECT status shows the connect label; any other status shows the disconnect
            // label.
            connectButton.setText(
                    item.getStatus() == CloudStorageItem.CloudStatus.DISCONNECT
                            ? R.string.connected_services_connect
                            : R.string.connected_services_disconnect
            );
            icon.setImageDrawable(itemView.getContext().getDrawable(item.getIconId()));
            nameView.setText(item.getName());
            // A DISCONNECT item shows the not-connected text in place of its email.
            emailView.setText(item.getStatus() == CloudStorageItem.CloudStatus.DISCONNECT
                    ? itemView.getContext().getString(R.string.l2f_not_connected)
                    : item.getEmail());

        }
    }

    public interface CloudActionListener {

        void onCloudClick(CloudStorageItem item);
    }
}
