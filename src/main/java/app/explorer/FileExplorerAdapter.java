/*
 * Shows a list of FileSource entries in a RecyclerView. An entry with no file becomes a divider
 * row labelled with its path, and any other entry becomes a clickable file row. A tap on a file
 * row goes through one dispatcher, which sends directories to one listener and everything else to
 * another. setItems replaces the whole list at once and redraws every row.
 */
package app.explorer;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.MimeTypes;

import java.util.List;

import app.drive.DriveItem2;
import app.drive.FileSource;

public class FileExplorerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FileSource> items;
    private FileSelectListener directoryListener;
    private FileSelectListener fileListener;
    /**
     * The listener is chosen per click from isDir, so each listener must be non-null for the kinds
     * of entries actually shown.
     */
    private FileSelectListener itemClickDispatcher = file -> (file.isDir()? directoryListener : fileListener).onFileSelected(file);

    public FileExplorerAdapter(FileSelectListener directoryListener, FileSelectListener fileListener) {
        this.directoryListener = directoryListener;
        this.fileListener = fileListener;

    }

    private static int lookupIconRes(DriveItem2 file) {
        return MimeTypes.getIconResByMimeType(file.getType());
    }

    private void onItemClicked(int position, View v) {
        itemClickDispatcher.onFileSelected(items.get(position).getFile());
    }

    @Override
    public int getItemCount() {
        // A null list, before the first setItems call, counts as empty, so nothing is shown.
        return items ==null? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks a divider, an entry without a file, and 0 marks a normal file row;
        // onCreateViewHolder and onBindViewHolder rely on these same two values.
        if(items.get(position).getFile() == null) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == 1) {
            ((DividerViewHolder)holder).bind(items.get(position).getPath());
            return;
        }
        FileViewHolder viewHolder = (FileViewHolder) holder;
        viewHolder.bind(items.get(position).getFile());
        // The listener is set again on each bind because holders are recycled; divider rows return
        // earlier and never get one.
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, v));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1) {
            return DividerViewHolder.create(parent);
        }
        return FileViewHolder.create(parent);
    }

    /**
     * Stores the caller's list reference rather than a copy, so the adapter reads that list
     * directly from then on.
     */
    public void setItems(List<FileSource> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface FileSelectListener {
        void onFileSelected(DriveItem2 file);
    }


    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_file_explorer, parent, false);
            return new FileViewHolder(view);
        }

        public void bind(DriveItem2 item) {
            AppCompatTextView textView = (AppCompatTextView) itemView;
            textView.setText(item.getName());
            // Directories always use the folder icon, and files look up an icon from their MIME
            // type.
            int iconResId = item.isDir() ? R.drawable.folder_custom : FileExplorerAdapter.lookupIconRes(item);
            textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            // A row is enabled for directories and for files whose MIME type MimeTypes reports as
            // supported; disabled rows get a different fixed text color.
            final boolean isEnabled = item.isDir() || MimeTypes.isSupported(item.getType());

            if (!isEnabled)
                textView.setTextColor(Color.parseColor("#C0C0C0"));
            else
                textView.setTextColor(Color.parseColor("#000000"));

            textView.setEnabled(isEnabled);
        }
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_divider, parent, false);
            return new DividerViewHolder(view);
        }

        public void bind(String item) {
            TextView textView = (TextView) itemView;
            textView.setText(item);

        }
    }
}
