/*
 * Binds S2SDocument rows showing a type icon, name, fillable label and modified date, and serves
 * as the ItemTouchHelperAdapter for drag reordering. setData copies the given list and reports its
 * size to the size listener. A drag swaps entries in the adapter's own list and sets a dirty flag.
 * onItemsNeedUpdate then sends one copy of the new order to the actions listener and clears the
 * flag. On every bind, the presence of an actions listener decides whether the delete and drag
 * handles appear.
 */
package com.dalreza.s2s.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.MimeTypes;
import com.dalreza.s2s.adapter.listeners.S2SDocumentActionsListener;
import com.dalreza.s2s.adapter.utils.ItemTouchHelperAdapter;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.share.ui.listener.OnListSizeListener;
import com.utils.TemplateDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Documents of a send-to-sign request. Built with a listener the rows can be deleted and dragged
 * into a new order; built without one they are read only, as on the status screen.
 */
public class S2SDocumentAdapter extends RecyclerView.Adapter<S2SDocumentAdapter.DocumentViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Both formats use Locale.US so that digits and separators do not depend on the device locale.
     * The parse pattern is what the modified string must match to be reformatted.
     */
    private final SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    private List<S2SDocument> documents = new ArrayList<>();
    private S2SDocumentActionsListener actionsListener;
    private OnListSizeListener sizeListener;
    /**
     * Set by onItemMove and cleared once onItemsNeedUpdate has reported the order; setData leaves
     * it unchanged.
     */
    private boolean isListUpdated;

    public S2SDocumentAdapter() {
    }

    public S2SDocumentAdapter(S2SDocumentActionsListener actionsListener, OnListSizeListener sizeListener) {
        this.actionsListener = actionsListener;
        this.sizeListener = sizeListener;
    }

    public void setData(List<S2SDocument> documents) {
        // Copies the input, so drags never reorder the caller's list, and a null input becomes an
        // empty list.
        this.documents = documents == null ? new ArrayList<>() : new ArrayList<>(documents);
        notifyDataSetChanged();
        if (sizeListener != null) {
            sizeListener.onSizeChanged(this.documents.size());
        }
    }

    /**
     * Returns the live list, including any drag reordering, not a copy.
     */
    public List<S2SDocument> getDocuments() {
        return documents;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.s2s_document_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        S2SDocument document = documents.get(position);
        Drawable docIconDrawable = ContextCompat.getDrawable(holder.itemView.getContext(),
                MimeTypes.getIconResByMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(document.fileType)));
        if (document.isTemplate()) {
            docIconDrawable = new TemplateDrawable(holder.itemView.getContext(), docIconDrawable);
        }
        holder.docIcon.setImageDrawable(docIconDrawable);
        holder.docName.setText(document.fileName);
        holder.fillableLabel.setVisibility(document.isFillable ? View.VISIBLE : View.GONE);

        // Visibility is set both ways on every bind because holders are recycled between rows.
        boolean editable = actionsListener != null;
        holder.delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.moveItem.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (editable) {
            // The lambda captures this row's document rather than its position, so it still
            // deletes the right entry after the rows are reordered.
            holder.delete.setOnClickListener(v -> actionsListener.deleteDocument(document));
        }

        String date;
        try {
            Date parsedDate = parseDateFormat.parse(document.modified);
            date = displayDateFormat.format(parsedDate);
        } catch (ParseException | NullPointerException e) {
            date = document.modified;
        }
        holder.date.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_date_string_format), date));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries and marks the list dirty; for example [A, B, C] with a move from 0
        // to 1 becomes [B, A, C].
        Collections.swap(documents, fromPosition, toPosition);
        isListUpdated = true;
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemsNeedUpdate() {
        // Reports only when a drag changed the order since the last report and the adapter is
        // editable. A copy is sent so that later drags cannot change what the listener holds.
        if (isListUpdated && actionsListener != null) {
            actionsListener.updateDocumentsQueue(new ArrayList<>(documents));
            isListUpdated = false;
        }
    }

    /**
     * Each view is looked up once per holder; binding only sets content and visibility.
     */
    static class DocumentViewHolder extends RecyclerView.ViewHolder {
        final ImageView docIcon;
        final ImageView moveItem;
        final TextView docName;
        final TextView date;
        final ImageView delete;
        final TextView fillableLabel;

        DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            docIcon = itemView.findViewById(R.id.doc_icon);
            moveItem = itemView.findViewById(R.id.move_item);
            docName = itemView.findViewById(R.id.doc_name);
            date = itemView.findViewById(R.id.date);
            delete = itemView.findViewById(R.id.delete);
            fillableLabel = itemView.findViewById(R.id.fillable_label);
        }
    }
}
