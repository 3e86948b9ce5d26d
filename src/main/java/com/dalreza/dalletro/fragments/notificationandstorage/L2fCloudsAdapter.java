/*
 * A RecyclerView adapter with one row per cloud storage account. setItems replaces the whole list,
 * and update swaps in one changed item matched by id. Each CloudsHolder binds a row and routes
 * taps to three caller-supplied callbacks for switching, connecting and disconnecting. A
 * DISCONNECT item shows a connect button and a not-connected label. Any other status shows an
 * on/off switch, checked only for ON, and the email text with a clickable span that requests
 * disconnect.
 */
package com.dalreza.dalletro.fragments.notificationandstorage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.dalletro.data.L2fCloudItemV2;

import java.util.ArrayList;
import java.util.List;

public class L2fCloudsAdapter extends RecyclerView.Adapter<L2fCloudsAdapter.CloudsHolder> {
    /**
     * Null until the first setItems call; getItemCount reports 0 in that state.
     */
    private List<L2fCloudItemV2> items;

    private SwitchListener switchListener;
    private ConnectListener connectListener;
    private DisconnectListener disconnectListener;

    public L2fCloudsAdapter(@NonNull SwitchListener switchListener,
                            @NonNull ConnectListener connectListener,
                            @NonNull DisconnectListener disconnectListener) {
        this.switchListener = switchListener;
        this.connectListener = connectListener;
        this.disconnectListener = disconnectListener;
    }

    @NonNull
    @Override
    public CloudsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CloudsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.l2f_list_item_cloud, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CloudsHolder holder, int position) {
        holder.bind(items.get(position), switchListener, connectListener, disconnectListener);
    }

    public void setItems(List<L2fCloudItemV2> items) {
        // Copies the caller's list so that the in-place edits made by update touch only the
        // adapter's own list.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Searches linearly for the first item whose id equals item's id, replaces it at the same
     * index and refreshes only that row; if no id matches, nothing changes.
     */
    public void update(@NonNull L2fCloudItemV2 item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == item.getId()) {
                items.remove(i);
                items.add(i, item);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * isChecked is the switch state read right after the user's tap, i.e. the requested new state.
     */
    public interface SwitchListener {
        void onClick(int cloudId, boolean isChecked);
    }

    public interface ConnectListener {
        void onClick(int cloudId);
    }

    public interface DisconnectListener {
        void onClick(int cloudId);
    }

    public static class CloudsHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCloudImage;
        private final TextView tvName;
        private final TextView tvEmail;
        private final AppCompatButton btnConnect;
        private final SwitchCompat swOnOff;

        public CloudsHolder(View itemView) {
            super(itemView);

            ivCloudImage = itemView.findViewById(R.id.icCloudIcon);
            tvName = itemView.findViewById(R.id.tvCloudName);
            tvEmail = itemView.findViewById(R.id.tvCloudEmail);
            btnConnect = itemView.findViewById(R.id.btnConnect);
            swOnOff = itemView.findViewById(R.id.swOnOff);
        }

        public void bind (@NonNull L2fCloudItemV2 item,
                          @NonNull SwitchListener switchListener,
                          @NonNull ConnectListener connectListener,
                          @NonNull DisconnectListener disconnectListener){
            final Context context = itemView.getContext();

            ivCloudImage.setImageDrawable(context.getDrawable(item.getIconId()));
            tvName.setText(item.getName());
            // Listeners are reassigned on every bind because holders are recycled; each lambda
            // captures this bind's item, so a click always acts on the row's current data.
            btnConnect.setOnClickListener(v -> {
                if (item.getStatus() == L2fCloudItemV2.CloudStatus.DISCONNECT) {
                    connectListener.onClick(item.getId());
                }
            });
            // A click listener rather than a checked-change listener, so the programmatic
            // setChecked further down never fires switchListener; only a user tap does.
            swOnOff.setOnClickListener(v -> {
                if (item.getStatus() != L2fCloudItemV2.CloudStatus.DISCONNECT) {
                    switchListener.onClick(item.getId(), swOnOff.isChecked());
                }
            });

            if (item.getStatus() == L2fCloudItemV2.CloudStatus.DISCONNECT) {
                btnConnect.setVisibility(View.VISIBLE);
                swOnOff.setVisibility(View.GONE);
                tvEmail.setText(context.getString(R.string.l2f_not_connected));
            }
            else {
                final ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textview) {
                        if (item.getStatus() != L2fCloudItemV2.CloudStatus.DISCONNECT) {
                            disconnectListener.onClick(item.getId());
                        }
                    }
                };
                final SpannableString spannableString;

                spannableString = new SpannableString(
                        context.getString(R.string.l2f_email_logout_mask, item.getEmail()));

                // The span covers the ten characters before the last one of the formatted text;
                // for a 40-character string that is indices 29 to 38. A formatted string shorter
                // than 11 characters gives a negative start and setSpan throws.
                spannableString.setSpan(
                        clickableSpan,
                        spannableString.length() - 11,
                        spannableString.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvEmail.setText(spannableString);
                tvEmail.setLinkTextColor(ContextCompat.getColor(context, R.color.l2f_logout_red));
                // Without LinkMovementMethod the TextView does not deliver touches to the
                // ClickableSpan, so the disconnect tap would do nothing.
                tvEmail.setMovementMethod(LinkMovementMethod.getInstance());
                tvEmail.setLinksClickable(true);

                btnConnect.setVisibility(View.GONE);
                swOnOff.setVisibility(View.VISIBLE);
                // The switch is set after the listeners are attached, which is harmless because
                // setChecked does not trigger an OnClickListener.
                swOnOff.setChecked(item.getStatus() == L2fCloudItemV2.CloudStatus.ON);
            }
        }
    }
}
