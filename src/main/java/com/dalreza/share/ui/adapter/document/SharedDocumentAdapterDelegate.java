/*
 * Adapter delegate for ShareDocument entries in a mixed share list. isForViewType claims entries
 * by their runtime class, and onBindViewHolder reads the same list at the given position. Binding
 * resolves an icon from the file extension, shows the name and a reformatted modified date, and
 * sends unshare taps back with the bound document.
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

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dratavo.mydocs.data.MimeTypes;
import com.dalreza.share.model.data.entities.ShareDocument;
import com.dalreza.share.ui.listener.UnshareClickEntityListener;
import com.utils.TemplateDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Binds an already shared document in the share status screens: icon, name, modified date and an
 * unshare action.
 */
public class SharedDocumentAdapterDelegate implements AdapterDelegate {

    /**
     * Both formats use Locale.US, so digits and patterns do not follow the device locale. They
     * belong to this delegate instance and are reused for every bind.
     */
    private final SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private final UnshareClickEntityListener unshareListener;

    public SharedDocumentAdapterDelegate(UnshareClickEntityListener unshareListener) {
        this.unshareListener = unshareListener;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof ShareDocument;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SharedDocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shared_document_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder viewHolder) {
        ShareDocument document = (ShareDocument) data.get(position);
        SharedDocumentViewHolder holder = (SharedDocumentViewHolder) viewHolder;
        // fileType is treated as a file extension. MimeTypeMap turns e.g. "pdf" into
        // "application/pdf", and MimeTypes picks the icon resource for that type.
        Drawable docIconDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), MimeTypes.getIconResByMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(document.fileType)));
        if (document.isTemplate()) {
            // Templates keep the type icon, but wrapped in TemplateDrawable.
            docIconDrawable = new TemplateDrawable(holder.itemView.getContext(), docIconDrawable);
        }
        holder.docIcon.setImageDrawable(docIconDrawable);
        holder.docName.setText(document.fileName);
        // Each bind replaces the listener, so a tap always unshares the document most recently
        // bound to this holder.
        holder.unshare.setOnClickListener(v -> unshareListener.unshare(document));

        String date;
        try {
            // modified is parsed as "yyyy-MM-dd HH:mm:ss" text and shown as day/month/year only,
            // dropping the time. If parsing fails, the raw string is shown unchanged instead.
            Date parsedDate = parseDateFormat.parse(document.modified);
            date = displayDateFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            date = document.modified;
        }
        // The resource string is a format pattern that receives the date text as its single
        // argument.
        holder.date.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_date_string_format), date));
    }

    @Override
    public int getViewType() {
        return ShareEntityAdapter.DOCUMENT_TYPE;
    }

    static class SharedDocumentViewHolder extends RecyclerView.ViewHolder {
        final ImageView docIcon;
        final TextView docName;
        final TextView date;
        final View unshare;

        SharedDocumentViewHolder(View itemView) {
            super(itemView);
            docIcon = itemView.findViewById(R.id.doc_icon);
            docName = itemView.findViewById(R.id.doc_name);
            date = itemView.findViewById(R.id.date);
            unshare = itemView.findViewById(R.id.unshare);
        }
    }
}
