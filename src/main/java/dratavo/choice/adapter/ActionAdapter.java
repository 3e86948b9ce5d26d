/*
 * Shows a list of ChoiceItem actions, one row each with an icon looked up from the item's action
 * key, the item's text resource and an optional divider. Tapping a row puts the item's action
 * string under ACTION_ID and its data string under ACTION_TYPE in a Bundle, then emits it through
 * the BundleRelay given at construction. A divider is shown on a row that is not a manage action
 * when the next row is one, as judged by ChoiceItem.isManageAction.
 */
package dratavo.choice.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.choice.adapter.model.ChoiceItem;

import relay.BundleRelay;

import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> {
    /**
     * The list is stored as passed and read by position on every bind and click. Changing it needs
     * the usual RecyclerView notify call.
     */
    private List<ChoiceItem> items;
    private BundleRelay<Bundle> clickListener;
    public ActionAdapter(List<ChoiceItem> items,
                         BundleRelay<Bundle> clickListener) {

        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * pos is the position captured when the row was bound; the View argument is not read.
     */
    private void onItemClicked(int pos, View view) {
        Bundle data = new Bundle();
        data.putString("ACTION_ID", items.get(pos).action);
        data.putString("ACTION_TYPE", items.get(pos).data);

        clickListener.emit(data);
    }

    //maps an action key to its icon drawable, 0 if there is none
    public static int getActionIconRes(final String key) {
        // Several keys share one icon. For example, EMAIL and PEMAIL both return
        // action_prefix_email, and all four delete keys return delete_ic. A null key throws
        // NullPointerException, because a switch on a String calls hashCode on it.
        switch (key) {
            case "PRINT":
                return R.drawable.action_prefix_print;
            case "EMAIL":
            case "PEMAIL":
                return R.drawable.action_prefix_email;
            case "FAX":
                return R.drawable.action_prefix_fax;
            case "SHARE":
                return R.drawable.action_prefix_share;
            case "S2S_RESEND":
            case "SEND_TO_SIGN":
            case "EMAIL_RESEND":
            case "FAX_RESEND":
            case "SEND_TO_SIGN_RESEND":
                return R.drawable.action_prefix_send_to_sign;
            case "EMBED":
                return R.drawable.action_prefix_embed;
            case "SAVE_AS":
                return R.drawable.action_prefix_save_as;
            case "FILL":
            case "CREATE":
                return R.drawable.action_prefix_fill;
            case "VIEW":
                return R.drawable.action_prefix_view;
            case "OPEN_PREVIEW":
                return R.drawable.folder_action_prefix_open_preview;
            case "COPY":
                return R.drawable.copy_ic;
            case "RENAME":
            case "EDIT_SMART_FOLDER_KEY":
                return R.drawable.rename_ic;
            case "DELETE":
            case "DELETE_SMART_FOLDER_KEY":
            case "FILLED_FORMS_DELETE_KEY":
            case "TRASH_BIN_DELETE":
                return R.drawable.delete_ic;
            case "MOVE":
            case "ADD_TO_MY_FORMS":
            case "MOVE_TO_MY_DOCS":
                return R.drawable.moveto_ic;
            case "MARK_AS_TEMPLATE":
                return R.drawable.template_ic;
            case "CLEAR":
                return R.drawable.clear_ic;
            case "ADD_EMPTY_PAGES":
                return R.drawable.add_blank_pages;
            case "TAG":
                return R.drawable.tags_ic;
            case "CONTACT_WITH_SENDER":
                return R.drawable.contact_sender_ic;
            case "DALLETRO_SETTINGS":
            case "SHARE_SETTINGS":
            case "SEND_TO_SIGN_SETTINGS":
                return R.drawable.action_prefix_dalletro_settings;
            case "TRASH_BIN_PUT_BACK":
                return R.drawable.action_prefix_trash_bin_put_back;
            case "FILLED_FORMS":
                return R.drawable.action_prefix_filled_forms;
            case "FILLED_FORMS_DOWNLOAD_KEY":
                return R.drawable.download_ic;
            case "FILLED_FORMS_SEND_TO_CLOD_KEY":
                return R.drawable.action_prefix_send_to_cloud;
            case "FILLED_FORMS_EXPORT_KEY":
                return R.drawable.export_ic;
            case "FILLED_FORMS_SAVE_TO_MY_BOX_KEY":
                return R.drawable.save_to_mybox_ic;
            case "FILLED_TRACK_DOCUMENT_KEY":
                return R.drawable.track_ic;
            case "FILLED_FORMS_INFO_KEY":
                return R.drawable.info_ic;
            case "FILLED_FORMS_MULTISELECT_MORE_KEY":
                return R.drawable.ic_more_horizontal_selector;
            default:
                return 0;
        }
    }

    /**
     * The first row and the last row never get a divider, and the size - 1 bound keeps position +
     * 1 inside the list. For example, with actions [A, B, M] where only M is a manage action,
     * position 1 gets the divider because B is not a manage action and M is.
     */
    private boolean shouldShowDivider(int position) {
        return position > 0
                && position < items.size() - 1
                && !ChoiceItem.isManageAction(items.get(position).action)
                && ChoiceItem.isManageAction(items.get(position + 1).action);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        int res = getActionIconRes(items.get(position).action);
        // Visibility is set on every bind because holders are recycled and may still show a
        // previous row's divider.
        holder.divider.setVisibility(shouldShowDivider(position) ? View.VISIBLE : View.GONE);
        holder.text.setText(items.get(position).stringRes);
        // When getActionIconRes returns 0, the icon is left empty.
        holder.icon.setImageResource(res);

        // Each bind replaces the recycled row's listener with one that reports this position.
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(position, v);
        });
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.action_item, parent, false)
        );
    }

    /**
     * Finds the icon, text and divider views of an action_item row once per holder.
     */
    class ActionViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text;
        View divider;

        public ActionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.actionImageView);
            text = itemView.findViewById(R.id.actionTextView);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
