/*
 * Binds a list of cloud storage entries to rows that each show an icon and a name, plus either a
 * connect button or an on/off switch with an email line ending in a logout link. The adapter keeps
 * its own copy of the list and replaces single entries by id. It hands each row the three
 * listeners on every bind. Each click handler checks the status of the entry bound at that time
 * before it passes the cloud id to its listener.
 */
package dalviren;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.ArrayList;
import java.util.List;

import l2f.model.CloudStorageItem;

public class CloudListAdapter extends RecyclerView.Adapter<CloudListAdapter.CloudViewHolder> {
    /**
     * Null until setItems runs. getItemCount reports 0 in that state, but updateCloud needs the
     * list to be set.
     */
    private List<CloudStorageItem> clouds;
    private OnToggleListener toggleListener;
    private OnConnectListener connectListener;
    private OnLogoutListener logoutListener;

    public CloudListAdapter(OnToggleListener toggleListener, OnConnectListener connectListener, OnLogoutListener logoutListener) {
        this.toggleListener = toggleListener;
        this.connectListener = connectListener;
        this.logoutListener = logoutListener;
    }

    @Override
    public int getItemCount() {
        return clouds == null ? 0 : clouds.size();
    }

    @Override
    public void onBindViewHolder(CloudViewHolder holder, int position) {
        // Listeners are passed again on every bind because RecyclerView reuses holders for other
        // positions.
        holder.bind(clouds.get(position), toggleListener, connectListener, logoutListener);
    }

    @Override
    public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CloudViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.l2f_list_item_cloud, parent, false));
    }

    /**
     * Finds the first entry with the same id and puts the new one in at the same index, so only
     * that row rebinds. An id that is not in the list changes nothing. For example, with ids [2,
     * 5, 7] and an update for 5, index 1 is replaced and notifyItemChanged(1) is sent.
     */
    public void updateCloud(CloudStorageItem cloud) {
        for (int i = 0; i < clouds.size(); i++) {
            if (clouds.get(i).getId() == cloud.getId()) {
                clouds.remove(i);
                clouds.add(i, cloud);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setItems(List<CloudStorageItem> cloudItems) {
        // Copies the given list, so later edits to the caller's list don't show up here and
        // updateCloud changes only this copy.
        clouds = new ArrayList<>(cloudItems);
        notifyDataSetChanged();
    }


    public interface OnLogoutListener {
        void onLogout(int cloudId);
    }

    public interface OnConnectListener {
        void onConnect(int cloudId);
    }

    public interface OnToggleListener {
        void onToggle(int cloudId, boolean isChecked);
    }

    public static class CloudViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final AppCompatButton connectButton;
        private final TextView emailView;
        private final TextView nameView;
        private final SwitchCompat toggleSwitch;

        public CloudViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.icCloudIcon);
            nameView = v.findViewById(R.id.tvCloudName);
            emailView = v.findViewById(R.id.tvCloudEmail);
            connectButton = v.findViewById(R.id.btnConnect);
            toggleSwitch = v.findViewById(R.id.swOnOff);
        }

        /**
         * The button is visible only for disconnected clouds, and the status check applies that
         * same rule at click time.
         */
        private static void onConnectClicked(CloudStorageItem cloud, OnConnectListener connectListener, View btnConnect) {
            if (cloud.getStatus() == CloudStorageItem.CloudStatus.DISCONNECT) {
                connectListener.onConnect(cloud.getId());
            }
        }

        /**
         * Reads the switch after the click has already flipped it, so the listener gets the new
         * state.
         */
        private void onToggleClicked(CloudStorageItem cloud, OnToggleListener toggleListener, View swOnOff) {
            if (cloud.getStatus() != CloudStorageItem.CloudStatus.DISCONNECT) {
                toggleListener.onToggle(cloud.getId(), toggleSwitch.isChecked());
            }
        }

        public void bind(CloudStorageItem cloud, OnToggleListener toggleListener, OnConnectListener connectListener, OnLogoutListener logoutListener) {
            Context context = itemView.getContext();
            iconView.setImageDrawable(context.getDrawable(cloud.getIconId()));
            nameView.setText(cloud.getName());

            // These lambdas capture this cloud object, so a click acts on the entry that was bound
            // to this row most recently.
            connectButton.setOnClickListener(view -> onConnectClicked(cloud, connectListener, view));
            toggleSwitch.setOnClickListener(view -> onToggleClicked(cloud, toggleListener, view));

            // A disconnected cloud shows the connect button and a not-connected line. Every other
            // status shows the switch and the email with a logout link.
            if (cloud.getStatus() == CloudStorageItem.CloudStatus.DISCONNECT) {
                connectButton.setVisibility(View.VISIBLE);
                toggleSwitch.setVisibility(View.GONE);
                emailView.setText(context.getString(R.string.l2f_not_connected));
            } else {
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (cloud.getStatus() != CloudStorageItem.CloudStatus.DISCONNECT) {
                            logoutListener.onLogout(cloud.getId());
                        }
                    }
                };
                // The formatted text must be at least 11 characters long, or setSpan gets a
                // negative start and throws. With a 30-character text the span covers indices 19
                // to 28, so the last character stays outside the link. SPAN_EXCLUSIVE_INCLUSIVE
                // lets text inserted at the span's end join it.
                SpannableString string = new SpannableString(context.getString(R.string.l2f_email_logout_mask, cloud.getEmail()));
                // the logout link is the tail of the formatted text
                string.setSpan(span, string.length() - 11, string.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                emailView.setText(string);

                emailView.setLinkTextColor(ContextCompat.getColor(context, R.color.l2f_logout_red));
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                emailView.setMovementMethod(LinkMovementMethod.getInstance());
                emailView.setLinksClickable(true);

                connectButton.setVisibility(View.GONE);
                toggleSwitch.setVisibility(View.VISIBLE);
                // Only ON checks the switch; any other connected status leaves it unchecked.
                toggleSwitch.setChecked(cloud.getStatus() == CloudStorageItem.CloudStatus.ON);
            }
        }
    }
}
