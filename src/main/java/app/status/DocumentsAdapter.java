/*
 * RecyclerView adapter for a list of document items that can be reordered by drag. Each row shows
 * a type icon from the file extension, wrapped in a locked drawable for templates, plus the name,
 * a fillable label and the modified date. Without an ItemListListener the rows are read-only, with
 * delete and drag handle hidden. onItemMoved swaps entries and marks the list dirty. onDragEnded
 * then sends one copy of the new order to the callback. Each call to getItemCount also reports the
 * size to the count listener.
 */
package app.status;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.MimeTypes;
import com.dalreza.s2s.model.data.DocumentItem;

import app.common.LockedIconDrawable;
import app.events.IndexListener;
import app.recycler.DragListener;
import callback.ItemListListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder> implements DragListener {

    private ItemListListener callback;
    private IndexListener countListener;
    /**
     * The list rows bind by position; drags swap entries in place and setDocuments replaces it.
     */
    private List<DocumentItem> documents;

    /**
     * Set by any move during a drag and cleared once onDragEnded has reported the order.
     */
    private boolean dirty;

    @SuppressLint("ClickableViewAccessibility")
    public DocumentsAdapter() {
        documents = new ArrayList<>();
    }

    @SuppressLint("ClickableViewAccessibility")
    public DocumentsAdapter(ItemListListener callback, IndexListener countListener) {
        this.callback = callback;
        documents = new ArrayList<>();
        this.countListener = countListener;
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View holderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.s2s_document_list_item, viewGroup, false);
        return new DocumentViewHolder(holderView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final DocumentViewHolder documentViewHolder, int i) {
        Log.d("MOVING", "onBindViewHolder: size " + documents.size());
        final DocumentItem document = documents.get(i);
        Drawable icon = ContextCompat.getDrawable(documentViewHolder.itemView.getContext(),
                MimeTypes.getIconResByMimeType(
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(document.fileType)));

        // Templates get their type icon wrapped in LockedIconDrawable.
        if (document.isTemplate()) {
            icon = new LockedIconDrawable(documentViewHolder.itemView.getContext(), icon);
        }
        documentViewHolder.iconView.setImageDrawable(icon);
        documentViewHolder.nameView.setText(document.fileName);
        documentViewHolder.fillableLabel.setVisibility(document.isFillable ? View.VISIBLE : View.GONE);
        // The callback is set only in the constructor, so within one adapter every recycled holder
        // takes the same branch and hidden views never need to be shown again.
        if (callback == null) {
            documentViewHolder.deleteIcon.setVisibility(View.GONE);
            documentViewHolder.moveHandle.setVisibility(View.GONE);
        } else {
            documentViewHolder.deleteIcon.setOnClickListener((view) -> onDeleteClicked(document, view));
        }
        documentViewHolder.dateView.setText(String.format(documentViewHolder.itemView.getContext()
                .getString(R.string.s2s_date_string_format), document.modified));
    }

    private void onDeleteClicked(DocumentItem document, View view) {
        callback.onItemChosen(document);
    }

    @Override
    public int getItemCount() {
        // RecyclerView may ask for the count many times, so countListener can receive the same
        // size repeatedly.
        if (countListener != null) countListener.onIndexChanged(documents.size());
        return documents.size();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        List<DocumentItem> items = this.documents;
        if (fromPosition < toPosition) {
            Collections.swap(items, fromPosition, toPosition);
        } else {
            Collections.swap(items, toPosition, fromPosition);
        }
        dirty = true;
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onDragEnded() {
        // Report the new order only when something was moved
        if (dirty) {
            // A copy goes out, so later drags do not change the list the receiver holds.
            callback.onItemsLoaded(new ArrayList<>(documents));
            dirty = false;
        }
    }

    public List<DocumentItem> getDocuments() {
        // Returns the live list; changing it changes what the adapter binds.
        return documents;
    }

    public void setDocuments(List<DocumentItem> documentList) {
        // Copies the input; no notify call is made here, so rows refresh only when the adapter is
        // notified elsewhere.
        documents = new ArrayList<>(documentList);
    }

    class DocumentViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        ImageView moveHandle;
        TextView nameView;
        TextView dateView;
        ImageView deleteIcon;
        TextView fillableLabel;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.doc_icon);
            moveHandle = itemView.findViewById(R.id.move_item);
            nameView = itemView.findViewById(R.id.doc_name);
            dateView = itemView.findViewById(R.id.date);
            deleteIcon = itemView.findViewById(R.id.delete);
            fillableLabel = itemView.findViewById(R.id.fillable_label);
        }
    }
}
