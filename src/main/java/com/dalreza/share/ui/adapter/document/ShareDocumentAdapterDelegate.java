/*
 * Renders ShareDocument items for a list adapter that picks an AdapterDelegate by view type.
 * isForViewType claims positions that hold a ShareDocument, and onCreateViewHolder inflates the
 * document row layout. onBindViewHolder fills the icon, name, fillable label, delete button and a
 * reformatted modification date. Delete clicks go to the actions listener given at construction.
 * The delete button's visibility follows a flag set through setDeletionEnabled, and rows already
 * on screen pick it up only when they are bound again.
 */
package com.dalreza.share.ui.adapter.document;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dratavo.mydocs.data.MimeTypes;
import com.dalreza.share.model.data.entities.ShareDocument;
import com.dalreza.share.ui.listener.ShareDocumentActionsListener;
import com.utils.TemplateDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareDocumentAdapterDelegate implements AdapterDelegate {

    private SimpleDateFormat parseDateFormat;
    private SimpleDateFormat displayDateFormat;
    private ShareDocumentActionsListener actionsListener;
    /**
     * True hides the delete button; it is false by default, so delete shows until
     * setDeletionEnabled(false) is called.
     */
    private boolean needToHideDelete;

    public ShareDocumentAdapterDelegate(ShareDocumentActionsListener actionsListener) {
        this.actionsListener = actionsListener;
        // modified must match the parse pattern exactly, year-month-day then
        // hours:minutes:seconds, and it is shown as day/month/year; Locale.US keeps the output
        // digits the same on every device locale.
        parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof ShareDocument;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_document_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder viewHolder) {
        ShareDocument document = (ShareDocument) data.get(position);
        DocumentViewHolder holder = (DocumentViewHolder) viewHolder;
        // fileType is passed to MimeTypeMap as a file extension, which returns null for an
        // extension it does not know, and the resulting MIME type selects the icon resource.
        Drawable docIconDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), MimeTypes.getIconResByMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(document.fileType)));
        // Templates keep the MIME-based icon but wrap it in a TemplateDrawable.
        if (document.isTemplate()) {
            docIconDrawable = new TemplateDrawable(holder.itemView.getContext(), docIconDrawable);
        }

        holder.docIcon.setImageDrawable(docIconDrawable);
        holder.docName.setText(document.fileName);
        holder.fillableLable.setVisibility(document.isFillable ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not delete is
        // offered.
        holder.delete.setVisibility(needToHideDelete ? View.INVISIBLE : View.VISIBLE);
        holder.moveItem.setVisibility(View.VISIBLE);

        // The listener is set again on each bind, so a recycled row deletes the document it shows
        // now, not the one it was first bound to.
        holder.delete.setOnClickListener(v -> {
            actionsListener.deleteDocument(document);
        });

        try {
            Date parsedDate = parseDateFormat.parse(document.modified);
            String displayDate = displayDateFormat.format(parsedDate);
            holder.date.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_date_string_format), displayDate));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.date.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_date_string_format), document.modified));
        }

    }

    /**
     * Views of one document row, assigned by the generated binding when ButterKnife.bind runs in
     * the constructor.
     */
    class DocumentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.doc_icon)
        ImageView docIcon;
        @BindView(R.id.move_item)
        ImageView moveItem;
        @BindView(R.id.doc_name)
        TextView docName;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.fillable_label)
        TextView fillableLable;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing true enables deletion: the stored flag is the inverse, so true shows delete buttons
     * and false hides them.
     */
    public void setDeletionEnabled(boolean needToHideDelete) {
        this.needToHideDelete = !needToHideDelete;
    }

    /**
     * ShareEntityAdapter compares this value with a row's view type to send creation and binding
     * of document rows here.
     */
    @Override
    public int getViewType() {
        return ShareEntityAdapter.DOCUMENT_TYPE;
    }
}
