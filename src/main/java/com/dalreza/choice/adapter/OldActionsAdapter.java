/*
 * Lists actions as rows of icon and label, where the icon comes from the action id through
 * getIconByActionType rather than from the item's own drawable. A divider appears under a row that
 * ends a run of ordinary actions just before a manage action. A tap emits a Bundle with the action
 * and data on the shared subject. OldActionViewHolder gets its views from ButterKnife.bind, which
 * fills the @BindView fields.
 */
package com.dalreza.choice.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dalreza.choice.adapter.model.ChoiceItem;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class OldActionsAdapter extends RecyclerView.Adapter<OldActionsAdapter.OldActionViewHolder> {

    /**
     * Indexed directly by adapter position, both while binding and when a row is tapped.
     */
    private List<ChoiceItem> items;
    private PublishSubject<Bundle> clickListener;

    public OldActionsAdapter(List<ChoiceItem> items, PublishSubject<Bundle> clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public OldActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OldActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OldActionViewHolder holder, int position) {
        // The lookup ignores item.drawableRes; an id missing from the switch yields 0, which is
        // passed straight to setImageResource.
        int iconRes = getIconByActionType(items.get(position).action);

        // Visibility is set in both branches because holders are recycled and could otherwise keep
        // a divider from an earlier row.
        if (needToShowDivider(position))
            holder.divider.setVisibility(View.VISIBLE);
        else
            holder.divider.setVisibility(View.GONE);

        holder.actionTextView.setText(items.get(position).stringRes);
        holder.actionImageView.setImageResource(iconRes);
        // Reads items.get(position) at tap time, not bind time, so it uses whatever the items
        // field holds at that moment.
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("ACTION_ID", items.get(position).action);
            bundle.putString("ACTION_TYPE", items.get(position).data);
            clickListener.onNext(bundle);
        });
    }

    /**
     * True only for an inner row whose action is not a manage action while the next row's is.
     * Example: three rows with only the third a manage action give true at position 1 and false at
     * positions 0 and 2. The first and last rows never get a divider.
     */
    private boolean needToShowDivider(int position) {
        if (position > 0 && position < items.size() - 1
                && !ChoiceItem.isManageAction(items.get(position).action) && ChoiceItem.isManageAction(items.get(position + 1).action))
            return true;

        return false;
    }

    /**
     * Maps an action id to a drawable, with several ids sharing one icon; for instance all five
     * send-to-sign and resend ids use the send-to-sign icon. Unknown ids return 0. A null id
     * throws NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static int getIconByActionType(String actionId) {
        switch (actionId) {
            case "PRINT":
                return R.drawable.action_prefix_print;
            case "EMAIL":
            case "PEMAIL":
                return R.drawable.action_prefix_email;
            case "FAX":
                return R.drawable.action_prefix_fax;
            case "SHARE":
                return R.drawable.action_prefix_share;
            case "SEND_TO_SIGN":
            case "EMAIL_RESEND":
            case "FAX_RESEND":
            case "S2S_RESEND":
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
            case "TRASH_BIN_DELETE":
            case "FILLED_FORMS_DELETE_KEY":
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
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OldActionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.actionImageView)
        ImageView actionImageView;
        @BindView(R.id.actionTextView)
        TextView actionTextView;
        @BindView(R.id.divider)
        View divider;

        public OldActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
