/*
 * Builds a vertical list of status-history rows by inflating one row per HistoryEntry and
 * appending it directly to a container ViewGroup, with no view recycling. setItems stores the list
 * and calls bindStatusItem for each index in order. bindStatusItem inflates a fresh holder through
 * createViewHolder, fills it from the entry and adds it to the container. The numeric status code
 * of an entry picks its label, icon and message through three parallel switches, and createdAt is
 * reparsed into a display date.
 */
package app.status;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.dratavo.R;
import com.dalreza.s2s.model.data.HistoryEntry;

import app.common.LinearLayoutHolder;
import app.common.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatusHistoryAdapter extends LinearLayoutHolder<StatusHistoryAdapter.StatusViewHolder, HistoryEntry> {

    /**
     * Held by reference from setItems. bindStatusItem reads it by index, so it must be set before
     * bindStatusItem is called directly.
     */
    private List<HistoryEntry> statusItems;
    /**
     * Reads createdAt in this 24-hour form, in the device's default time zone. Locale.US keeps
     * parsing independent of the device language. A string that parse cannot read makes it throw,
     * and bindStatusItem then hides the date.
     */
    private SimpleDateFormat timestampParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Renders that same instant as, for example, "Thu Mar 04, 2021 03:07 PM". hh is the 12-hour
     * field, so the hour matches the AM/PM marker.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("E MMM dd, yyyy hh:mm a", Locale.US);

    public StatusHistoryAdapter(ViewGroup container) {
        super(container);
    }

    /**
     * Handles the same codes as getStatusLabel and buildStatusMessage: 4, 5, 7, 8 and 9. A new
     * code must be added to all three switches, otherwise it falls to the unknown drawable here.
     */
    private int getStatusIcon(int status) {
        switch (status) {
            case 4:
                return R.drawable.ic_s2s_status_sent;
            case 5:
                return R.drawable.ic_s2s_status_opened;
            case 7:
                return R.drawable.ic_s2s_status_completed;
            case 8:
                return R.drawable.ic_s2s_status_declined;
            case 9:
                return R.drawable.ic_s2s_status_expired;
            default:
                return R.drawable.unknown;
        }
    }

    /**
     * Fills the status-specific string resource with the recipient and document names through
     * String.format, then parses the result as HTML so markup in the resource renders as styled
     * text. Code 4 uses only the recipient name, while code 9 and unknown codes take no arguments.
     * The names are inserted before parsing, so any HTML in them is parsed as well.
     */
    private Spanned buildStatusMessage(Context ctx, HistoryEntry item) {
        String statusMessage;
        switch (item.status) {
            case 4:
                statusMessage = String.format(ctx.getString(R.string.s2s_status_sent_message), item.recipientName);
                break;
            case 5:
                statusMessage = String.format(ctx.getString(R.string.s2s_status_opened_message), item.recipientName, item.documentName);
                break;
            case 7:
                statusMessage = String.format(ctx.getString(R.string.s2s_status_completed_message), item.recipientName, item.documentName);
                break;
            case 8:
                statusMessage = String.format(ctx.getString(R.string.s2s_status_declined_message), item.recipientName, item.documentName);
                break;
            case 9:
                statusMessage = ctx.getString(R.string.s2s_status_expired_message);
                break;
            default:
                statusMessage = ctx.getString(R.string.s2s_status_unknown_message);
                break;
        }

        return HtmlCompat.fromHtml(statusMessage, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Returns a string resource id for the row title. An unlisted code such as 6 gets the generic
     * unknown label.
     */
    private int getStatusLabel(int status) {
        switch (status) {
            case 4:
                return R.string.s2s_status_sent;
            case 5:
                return R.string.s2s_status_opened;
            case 7:
                return R.string.s2s_status_completed;
            case 8:
                return R.string.s2s_status_declined;
            case 9:
                return R.string.s2s_status_expired;
            default:
                return R.string.s2s_status_unknown;
        }
    }

    /**
     * Inflates a new row for the entry at position and appends it as the container's last child,
     * so rows appear in the order of the calls. Every row is freshly inflated, so no visibility
     * set here carries over from another entry; this is why the date is only ever hidden and never
     * re-shown.
     */
    public void bindStatusItem(int position) {

        StatusViewHolder holder = createViewHolder();
        HistoryEntry entry = statusItems.get(position);

        holder.statusName.setText(getStatusLabel(entry.status));
        // Puts the status icon at the left edge of the label. The zeros mean no drawable on the
        // other three sides.
        holder.statusName.setCompoundDrawablesWithIntrinsicBounds(getStatusIcon(entry.status), 0, 0, 0);

        try {
            Date timestamp = timestampParser.parse(entry.createdAt);
            holder.statusDate.setText(displayDateFormat.format(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
            holder.statusDate.setVisibility(View.GONE);
        }
        holder.statusMessage.setText(buildStatusMessage(container.getContext(), entry));

        // Null or empty messages hide the line. The else branch sets VISIBLE so the line shows
        // even if the layout starts it hidden.
        if (TextUtils.isEmpty(entry.message)) {
            holder.statusUserMessage.setVisibility(View.GONE);
        } else {
            holder.statusUserMessage.setVisibility(View.VISIBLE);
            holder.statusUserMessage.setText(entry.message);
        }

        container.addView(holder.itemView);
    }

    /**
     * The container is passed only to supply layout parameters. attachToRoot is false because
     * bindStatusItem adds the view itself; with true, inflate would return the container instead
     * of the row.
     */
    public StatusViewHolder createViewHolder() {
        return new StatusViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.s2s_status_history_item, container, false));
    }

    /**
     * Binds entries from index 0 upward. Each call appends new rows and removes none of the rows
     * already in the container.
     */
    public void setItems(List<HistoryEntry> items) {
        this.statusItems = items;
        for (int i = 0; i < statusItems.size(); i++) {
            bindStatusItem(i);
        }
    }

    /**
     * Looks up the four text views of one inflated row once, so binding only sets their content.
     */
    class StatusViewHolder extends ViewHolder {

        TextView statusName;
        TextView statusDate;
        TextView statusMessage;
        TextView statusUserMessage;

        public StatusViewHolder(View itemView) {
            super(itemView);

            statusName = itemView.findViewById(R.id.status_name);
            statusDate = itemView.findViewById(R.id.status_date);
            statusMessage = itemView.findViewById(R.id.status_message);
            statusUserMessage = itemView.findViewById(R.id.status_user_message);
        }
    }
}
