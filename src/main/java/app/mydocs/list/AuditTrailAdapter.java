/*
 * Renders audit-trail entries as one delegate of a multi-type RecyclerView list. isForViewType
 * claims any AuditTrailResponse.AuditData item, onCreateViewHolder inflates the row, and
 * onBindViewHolder fills in the time, the HTML-formatted message and an icon chosen from the
 * entry's iconClass. Only entries whose iconClass is "password-key" show a details control.
 * Tapping that control forwards the entry through the relay passed to the constructor.
 */
package app.mydocs.list;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.AuditTrailResponse;

import java.util.List;

import relay.BundleRelay;
import app.viewtypes.AdapterDelegate;

public class AuditTrailAdapter implements AdapterDelegate
{
    /**
     * Receives the AuditData of the entry whose details control was tapped; the adapter only
     * forwards it, so what happens next is up to whoever owns the relay.
     */
    private BundleRelay<AuditTrailResponse.AuditData> clickListener;

    public AuditTrailAdapter(BundleRelay<AuditTrailResponse.AuditData> clickListener) {
        this.clickListener = clickListener;
    }

    public class AuditViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView info;
        TextView details;
        ImageView icon;

        public AuditViewHolder(View v) {
            super(v);
            icon = v.findViewById(com.appsflyer.R.id.icon);
            time = v.findViewById(com.appsflyer.R.id.time);
            details = v.findViewById(R.id.details);
            info = v.findViewById(com.appsflyer.R.id.info);
        }
    }

    private void onItemClick(AuditTrailResponse.AuditData data, View clicked) {
        clickListener.relay(data);
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        // Claims a position purely by the item's class, which lets the owning list mix audit
        // entries with other item types.
        return items.get(position) instanceof AuditTrailResponse.AuditData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_audit_trail_item, parent, false);
        return new AuditViewHolder(v);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // The cast assumes this holder was built by onCreateViewHolder here, which holds whenever
        // the routing matched isForViewType for this position.
        AuditViewHolder auditHolder = (AuditViewHolder) holder;
        AuditTrailResponse.AuditData data = (AuditTrailResponse.AuditData) items.get(position);
        auditHolder.time.setText(data.time);
        // Html.fromHtml turns markup in msg into styled text, so tags in the message render as
        // formatting instead of appearing literally.
        auditHolder.info.setText(Html.fromHtml(data.msg));

        // iconClass must not be null, because both equals here and the switch in iconResourceFor
        // throw on null.
        auditHolder.details.setVisibility(data.iconClass.equals("password-key") ? View.VISIBLE : View.GONE);
        // The listener is reset on every bind so a recycled row relays its current entry and not
        // the one it showed before; it is set even when the control is hidden.
        auditHolder.details.setOnClickListener(view -> onItemClick(data, view));

        auditHolder.icon.setImageResource(iconResourceFor(data.iconClass));
    }

    private int iconResourceFor(String iconClass) {
        // Maps each known iconClass string to its drawable. For example, "lock" yields
        // ic_audit_lock, while an unlisted value such as "archive" falls through to the background
        // image below.
        switch (iconClass) {
            case "versions":
                return R.drawable.ic_audit_versions;
            case "save":
                return R.drawable.ic_audit_save;
            case "lock":
                return R.drawable.ic_audit_lock;
            case "unlock":
                return R.drawable.ic_audit_unlock;
            case "password-key":
                return R.drawable.ic_audit_trial_security;
            case "rename":
                return R.drawable.ic_audit_rename;
            case "add-empty-page":
                return R.drawable.ic_audit_add_empty_page;
            case "delete":
                return R.drawable.ic_audit_delete;
            case "merge":
                return R.drawable.ic_audit_merge;
            case "add-form":
                return R.drawable.ic_audit_add_form;
            case "copy":
                return R.drawable.ic_audit_copy;
            case "share":
                return R.drawable.ic_audit_share;
            case "document":
                return R.drawable.ic_audit_document;
            case "template":
                return R.drawable.ic_audit_template;
            case "signnow":
                return R.drawable.ic_audit_signnow;
            case "pay":
                return R.drawable.ic_audit_pay;
            case "notarize":
                return R.drawable.ic_audit_notarize;
            case "move-to-folder":
                return R.drawable.ic_audit_move_to_folder;
            case "email":
                return R.drawable.ic_audit_email;
            case "fax":
                return R.drawable.ic_audit_fax;
            case "print":
                return R.drawable.ic_audit_print;
            case "certificate":
                return R.drawable.ic_audit_certificate;
            case "open-fill":
                return R.drawable.ic_audit_open_fill;
            case "sendtosign":
                return R.drawable.ic_audit_sendtosign;
            case "user":
                return R.drawable.ic_audit_user;
            case "message":
                return R.drawable.ic_audit_message;
            case "group":
                return R.drawable.ic_audit_group;
            case "clear":
                return R.drawable.ic_audit_clear;
            case "add-folder":
                return R.drawable.ic_audit_add_folder;
            case "automate":
                return R.drawable.ic_audit_automate;
            case "linktofill":
                return R.drawable.ic_audit_linktofill;
        }
        // Fallback for any iconClass not matched by a case above.
        return R.drawable.audit_trial_img_background;
    }
}
