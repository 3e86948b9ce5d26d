/*
 * Binds file entries to rows for documents that have been shared, showing a type icon, name and
 * modification date, with an unshare button on each row. The adapter calls isForViewType to find
 * FileItem positions and builds holders from the shared_document_list_item layout.
 * onBindViewHolder fills those holders and routes unshare taps to the EventHandler given to the
 * constructor. Unlike the editable rows, these rows have no fillable label and no switch for
 * hiding actions.
 */
package app.sharing.list;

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
import com.dratavo.mydocs.data.MimeTypes;

import app.common.LockedIconDrawable;

import app.events.EventHandler;

import app.model2.FileItem;

import app.viewtypes.AdapterDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SharedDocumentDelegate implements AdapterDelegate {

    /**
     * Parses the stored modified string, which dateFormat then rewrites for display. Locale.US
     * keeps both independent of the device locale.
     */
    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat dateFormat;
    private EventHandler unshareListener;

    public SharedDocumentDelegate(EventHandler unshareListener) {
        this.unshareListener = unshareListener;
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }


    @Override
    public int getViewType() {
        // The adapter uses this number to match created holders back to this delegate when it
        // binds them.
        return 1;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof FileItem;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        FileItem item = (FileItem) items.get(position);
        SharedDocumentHolder documentHolder = (SharedDocumentHolder) holder;
        // Picks the icon from the MIME type of the file extension and wraps it in a
        // LockedIconDrawable for template files.
        Drawable icon = ContextCompat.getDrawable(documentHolder.itemView.getContext(),
                MimeTypes.getIconResByMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.fileType)));
        if (item.isTemplateFile()) {
            icon = new LockedIconDrawable(documentHolder.itemView.getContext(), icon);
        }
        documentHolder.icon.setImageDrawable(icon);
        documentHolder.nameText.setText(item.fileName);

        // If parsing fails, the stack trace is printed and the unparsed modified string is shown
        // through the same template. Either way the date text is replaced on each bind.
        try {
            Date date = dateTimeFormat.parse(item.modified);
            String formattedDate = String.format(documentHolder.itemView.getContext().getString(R.string.s2s_date_string_format),
                    dateFormat.format(date));
            documentHolder.dateText.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            String formattedDate = String.format(documentHolder.itemView.getContext().getString(R.string.s2s_date_string_format),
                    item.modified);
            documentHolder.dateText.setText(formattedDate);
        }

        // Set on every bind, so a reused holder reports the item it now shows rather than one it
        // showed before.
        documentHolder.unshareButton.setOnClickListener((view) ->
                this.onUnshareClicked(item, view)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root) {
        return new SharedDocumentHolder(
                LayoutInflater.from(root.getContext())
                        .inflate(R.layout.shared_document_list_item, root, false));
    }

    /**
     * Passes the item itself, not its position, so the handler does not depend on the row's
     * current index.
     */
    private void onUnshareClicked(FileItem item, View view) {
        unshareListener.handle(item);
    }

    class SharedDocumentHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        TextView dateText;
        TextView unshareButton;

        public SharedDocumentHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.doc_icon);
            nameText = itemView.findViewById(R.id.doc_name);
            dateText = itemView.findViewById(R.id.date);
            unshareButton = itemView.findViewById(R.id.unshare);
        }
    }
}
