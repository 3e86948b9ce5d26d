/*
 * Binds file entries to list rows that show a type icon, name, modification date and a fillable
 * label, plus delete and move buttons that can be hidden together. A list adapter calls
 * isForViewType to find the FileItem positions, builds holders through onCreateViewHolder and
 * fills them in onBindViewHolder. Delete taps go to the ItemsListener given to the constructor.
 * Every row this delegate binds shares the actionsHidden flag, so a change to it appears on screen
 * only after the rows are bound again.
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

import app.events.ItemsListener;

import app.model2.FileItem;

import app.viewtypes.AdapterDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditableDocumentDelegate implements AdapterDelegate {

    /**
     * Parses the stored modified string, which dateFormat then rewrites for display. Both formats
     * use Locale.US, so parsing and digits do not depend on the device locale.
     */
    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat dateFormat;
    private ItemsListener documentListener;
    /**
     * False by default, so the buttons start out visible.
     */
    private boolean actionsHidden;

    public EditableDocumentDelegate(ItemsListener documentListener) {
        this.documentListener = documentListener;
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }

    public void setActionsVisible(boolean visible) {
        this.actionsHidden = !visible;
    }

    @Override
    public int getViewType() {
        // The adapter matches this number against holder view types to route creation and binding
        // to this delegate.
        return 1;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof FileItem;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        FileItem item = (FileItem) items.get(position);
        EditableDocumentHolder documentHolder = (EditableDocumentHolder) holder;
        // The file extension is mapped to a MIME type through the platform MimeTypeMap and then to
        // an icon resource. For template files that icon is wrapped in a LockedIconDrawable.
        Drawable icon = ContextCompat.getDrawable(documentHolder.itemView.getContext(),
                MimeTypes.getIconResByMimeType(MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(item.fileType)));
        if (item.isTemplateFile()) {
            icon = new LockedIconDrawable(documentHolder.itemView.getContext(), icon);
        }

        documentHolder.icon.setImageDrawable(icon);
        documentHolder.nameText.setText(item.fileName);
        documentHolder.fillableLabel.setVisibility(item.isFillable ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not shift
        // when actions are toggled.
        documentHolder.deleteButton.setVisibility(actionsHidden ? View.INVISIBLE : View.VISIBLE);
        documentHolder.moveButton.setVisibility(actionsHidden ? View.INVISIBLE : View.VISIBLE);
        // The lambda captures the item at this position. It is set again on every bind, so a
        // reused holder does not keep an earlier item.
        documentHolder.deleteButton.setOnClickListener((view)->this.onDeleteClicked(item, view));

        // A value in yyyy-MM-dd HH:mm:ss form is shown as day/month/year inside the
        // s2s_date_string_format template. If parsing fails, the raw string goes into the same
        // template, so the date field is still rewritten.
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

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root) {
        return new EditableDocumentHolder(
                LayoutInflater.from(root.getContext())
                        .inflate(R.layout.share_document_list_item, root, false));
    }

    /**
     * Hands the tapped item to the listener's setSelectionHandler.
     */
    private void onDeleteClicked(FileItem item, View view) {
        documentListener.setSelectionHandler(item);
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not repeat
     * findViewById on every scroll.
     */
    class EditableDocumentHolder extends RecyclerView.ViewHolder {

        ImageView moveButton;
        ImageView icon;
        ImageView deleteButton;
        TextView nameText;
        TextView dateText;
        TextView fillableLabel;

        public EditableDocumentHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.doc_icon);
            moveButton = itemView.findViewById(R.id.move_item);
            nameText = itemView.findViewById(R.id.doc_name);
            dateText = itemView.findViewById(R.id.date);
            deleteButton = itemView.findViewById(R.id.delete);
            fillableLabel = itemView.findViewById(R.id.fillable_label);

        }
    }
}
