/*
 * Builds a status history list by inflating one row per entry directly into the parent ViewGroup,
 * without recycling views. setData stores the list and calls onBindViewHolder for each index in
 * order. Each bind makes a fresh holder, fills the status label, icon, date, HTML message and
 * optional user message, and appends the row to parent. The entry's status code drives three
 * separate switches, so the label, icon and message are all chosen from the same integer.
 */
package com.dalreza.s2s.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dalreza.s2s.model.data.S2SStatusHistory;
import com.utils.BaseLinearLayoutListAdapter;
import com.utils.BaseLinearLayoutListViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class S2SStatusHistoryAdapter extends BaseLinearLayoutListAdapter<S2SStatusHistoryAdapter.S2SStatusHistoryViewHolder, S2SStatusHistory> {
    private List<S2SStatusHistory> statusHistory;

    /**
     * Expects createdAt in 24-hour form such as "2020-03-05 14:07:00"; text that does not fit
     * makes parse throw.
     */
    private SimpleDateFormat parseDateFormat = new SimpleDateFormat(PARSE_DATE_FORMAT, Locale.US);
    /**
     * Locale.US keeps the day and month abbreviations in English whatever the device language is.
     */
    private SimpleDateFormat showDateFormat = new SimpleDateFormat(SHOW_DATE_FORMAT, Locale.US);

    private static final String PARSE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Output example: "2020-03-05 14:07:00" renders as "Thu Mar 05, 2020 02:07 PM"; "hh" with "a"
     * gives a 12-hour value followed by AM or PM.
     */
    private static final String SHOW_DATE_FORMAT = "E MMM dd, yyyy hh:mm a";

    public S2SStatusHistoryAdapter(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public S2SStatusHistoryViewHolder onCreateViewHolder() {
        return new S2SStatusHistoryViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.s2s_status_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(int position) {
        // A new holder is inflated for every position, so nothing from an earlier row carries over
        // and each visibility is set from this item alone.
        S2SStatusHistoryViewHolder holder = onCreateViewHolder();
        S2SStatusHistory item = statusHistory.get(position);
        holder.statusName.setText(getStatusNameRes(item.status));
        holder.statusName.setCompoundDrawablesWithIntrinsicBounds(getStatusDrawableRes(item.status),
                0, 0, 0);
        // A createdAt that is null or does not match the parse pattern throws here; the row then
        // hides statusDate instead of showing it.
        try {
            holder.statusDate.setText(showDateFormat.format(parseDateFormat.parse(item.createdAt)));
        } catch (Exception e) {
            e.printStackTrace();
            holder.statusDate.setVisibility(View.GONE);
        }
        holder.statusMessage.setText(getStatusMessage(parent.getContext(), item));
        // An empty or null user message hides its view, so the row takes no space for it.
        if (TextUtils.isEmpty(item.message)) {
            holder.statusUserMessage.setVisibility(View.GONE);
        } else {
            holder.statusUserMessage.setVisibility(View.VISIBLE);
            holder.statusUserMessage.setText(item.message);
        }
        parent.addView(holder.itemView);
    }

    @Override
    public void addItem(S2SStatusHistory item) {

    }

    @Override
    public void deleteItem(int position) {

    }

    @Override
    public void setData(List<S2SStatusHistory> data) {
        // Keeps the caller's list itself, so getData returns that same list; one row per item is
        // appended to parent after any rows already there.
        statusHistory = data;
        for (int i = 0; i < data.size(); i++) {
            onBindViewHolder(i);
        }
    }

    @Override
    public List<S2SStatusHistory> getData() {
        return statusHistory;
    }

    /**
     * Codes 4, 5, 7 and 8 fill the template with the recipient name, and 5, 7 and 8 also with the
     * document name; 9 and unknown codes use fixed text. The result is read as HTML in legacy
     * mode, so any tags in the template or the inserted names become styling.
     */
    private Spanned getStatusMessage(Context context, S2SStatusHistory statusHistory) {
        String message;
        switch (statusHistory.status) {
            case 4:
                message = String.format(context.getString(R.string.s2s_status_sent_message),
                        statusHistory.recipientName);
                break;
            case 9:
                message = context.getString(R.string.s2s_status_expired_message);
                break;
            case 7:
                message = String.format(context.getString(R.string.s2s_status_completed_message),
                        statusHistory.recipientName, statusHistory.documentName);
                break;
            case 8:
                message = String.format(context.getString(R.string.s2s_status_declined_message),
                        statusHistory.recipientName, statusHistory.documentName);
                break;
            case 5:
                message = String.format(context.getString(R.string.s2s_status_opened_message),
                        statusHistory.recipientName, statusHistory.documentName);
                break;
            default:
                message = context.getString(R.string.s2s_status_unknown_message);
                break;
        }
        return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Picks the icon drawn at the start of the status label. A code added to one of the three
     * switches needs a matching case in the other two, or it falls back to the unknown label, icon
     * or message there.
     */
    private int getStatusDrawableRes(int status) {
        int drawableRes;
        switch (status) {
            case 4:
                drawableRes = R.drawable.ic_s2s_status_sent;
                break;
            case 9:
                drawableRes = R.drawable.ic_s2s_status_expired;
                break;
            case 7:
                drawableRes = R.drawable.ic_s2s_status_completed;
                break;
            case 8:
                drawableRes = R.drawable.ic_s2s_status_declined;
                break;
            case 5:
                drawableRes = R.drawable.ic_s2s_status_opened;
                break;
            default:
                drawableRes = R.drawable.unknown;
        }
        return drawableRes;
    }

    /**
     * Returns a string resource id, which setText resolves; any code outside 4, 5, 7, 8 and 9 gets
     * the unknown label.
     */
    private int getStatusNameRes(int status) {
        int statusName;
        switch (status) {
            case 4:
                statusName = R.string.s2s_status_sent;
                break;
            case 9:
                statusName = R.string.s2s_status_expired;
                break;
            case 7:
                statusName = R.string.s2s_status_completed;
                break;
            case 8:
                statusName = R.string.s2s_status_declined;
                break;
            case 5:
                statusName = R.string.s2s_status_opened;
                break;
            default:
                statusName = R.string.s2s_status_unknown;
        }
        return statusName;
    }

    class S2SStatusHistoryViewHolder extends BaseLinearLayoutListViewHolder {

        @BindView(R.id.status_name)
        TextView statusName;

        @BindView(R.id.status_date)
        TextView statusDate;

        @BindView(R.id.status_message)
        TextView statusMessage;

        @BindView(R.id.status_user_message)
        TextView statusUserMessage;

        public S2SStatusHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
