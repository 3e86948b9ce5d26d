/*
 * Keeps a list of additional documents in step with the child views of a container, so that list
 * index i is always the row at child index i. Entries that are not attached become group header
 * rows with an attach button. Other entries become file rows with a name, a type icon and a delete
 * button. setAttachments must run first, because the list is null until it does. Inserts and
 * removals change the list and the child views together. Attach and delete taps go to the
 * FileActionListener, and onResult shows upload progress on a file row.
 */
package app.status;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.mydocs.data.MimeTypes;
import com.dalreza.s2s.model.data.AdditionalDocument;

import app.common.LinearLayoutHolder;
import app.common.ViewHolder;
import io.reactivex.disposables.CompositeDisposable;
import callback.FileActionListener;
import callback.PairListener;
import com.dratavo.common_uses.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListAdapter extends LinearLayoutHolder<ViewHolder, AdditionalDocument> implements PairListener {

    /**
     * Kept in the same order as the container's children; every lookup by indexOf depends on that
     * match.
     */
    private List<AdditionalDocument> attachments;
    private CompositeDisposable disposables;
    private FileActionListener listener;

    public AttachmentListAdapter(ViewGroup container, FileActionListener fileActionListener) {
        super(container);
        listener = fileActionListener;
        disposables = new CompositeDisposable();
    }

    /**
     * Copies the list, then appends one row per entry in order, so each row lands at its own list
     * index. Rows already in the container are not removed here.
     */
    public void setAttachments(List<AdditionalDocument> attachmentList) {
        attachments = new ArrayList<>(attachmentList);
        for (int i = 0; i < attachmentList.size(); i++) {
            addItemView(i);
        }
    }

    public void updateAttachment(AdditionalDocument attachment) {
        AdditionalDocument old = null;
        // Match by both order and group id; the last match wins
        for (AdditionalDocument documentItem : attachments) {
            // For example, order 1 in group 7 matches only order 1 in group 7.
            if (documentItem.order == attachment.order
                    && documentItem.taskAttachmentId == attachment.taskAttachmentId) {
                old = documentItem;
            }
        }
        // An attachment with no matching entry is ignored.
        if (old == null) {
            return;
        }
        // The stored object keeps its identity and takes the new values through copyFrom; only the
        // list data changes here and no row is rebuilt.
        int index = attachments.indexOf(old);
        old.copyFrom(attachment);
        attachments.set(index, old);
    }

    /**
     * Looks for the group header whose id equals the new document's taskAttachmentId; if none
     * matches, groupIndex stays 0 and the order is counted from the start of the list.
     */
    public void insertAttachment(AdditionalDocument newAttachment) {
        int groupIndex = 0;
        for (AdditionalDocument att : attachments) {
            if (att.id == newAttachment.taskAttachmentId) {
                groupIndex = attachments.indexOf(att);
                break;
            }
        }
        // Place the document after its group header, offset by its order
        attachments.add(groupIndex + newAttachment.order, newAttachment);
        // Example: a header at index 3 with two documents at 4 and 5 gives order 3 from
        // onAddClicked, so the entry and its row both go to index 6.
        addItemView(attachments.indexOf(newAttachment));
    }

    public void removeAttachment(AdditionalDocument attachment) {
        KeyboardUtils.hideKeyboard(container);
        // The child index is read before the entry leaves the list; after the removal indexOf
        // could no longer find it.
        container.removeViewAt(attachments.indexOf(attachment));
        attachments.remove(attachment);
    }

    public void release() {
        disposables.dispose();
    }

    /**
     * Builds a row for the entry at position and inserts it at that same child index, so position
     * must be the entry's list index.
     */
    public void addItemView(int position) {
        ViewHolder holder;
        final AdditionalDocument attachment = attachments.get(position);
        if (attachment.isNotAttached()) {
            holder = createGroupHolder();
            AttachmentGroupHolder groupHolder = (AttachmentGroupHolder) holder;
            groupHolder.groupNameView.setText(attachment.name);
            groupHolder.attachButton.setOnClickListener((view) -> onAddClicked(attachment, view));
        } else {
            holder = createItemHolder();
            AttachmentItemHolder attachmentHolder = (AttachmentItemHolder) holder;
            attachmentHolder.nameView.setText(attachment.fileName);
            attachmentHolder.deleteButton.setImageResource(R.drawable.close_dark);
            attachmentHolder.deleteButton.setEnabled(true);
            // The extension is taken after the last dot, so "scan.pdf" gives "pdf"; a name with no
            // dot gives lastIndexOf -1 and the whole name is used.
            attachmentHolder.iconView.setImageResource(MimeTypes.getIconResByMimeType(
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            attachment.fileName.substring(attachment.fileName.lastIndexOf(".") + 1))));
            attachmentHolder.deleteButton.setOnClickListener((view) -> onDeleteClicked(attachmentHolder, attachment, view));
        }
        container.addView(holder.itemView, position);
    }

    @Override
    public void onResult(Pair<AdditionalDocument, Integer> pair) {
        View itemView = container.getChildAt(attachments.indexOf(pair.first));
        ImageView deleteButton = itemView.findViewById(R.id.delete);
        ProgressBar progress = itemView.findViewById(R.id.progress);
        deleteButton.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(pair.second);

        // At 100 or more the bar is hidden again and the delete button comes back; e.g. 40 shows
        // the bar at 40, 100 shows the delete button.
        if (pair.second > 99) {
            progress.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    private ViewHolder createItemHolder() {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.s2s_attachment_item, container, false);
        return new AttachmentItemHolder(itemView);
    }

    /**
     * Counts the documents in a group by matching each entry's taskAttachmentId against the
     * group's id.
     */
    private int countAttachments(AdditionalDocument groupAtt) {
        int amount = 0;
        for (AdditionalDocument doc : attachments) {
            if (doc.taskAttachmentId == groupAtt.id) {
                amount++;
            }
        }
        return amount;
    }

    private ViewHolder createGroupHolder() {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.s2s_attachment_group, container, false);
        return new AttachmentGroupHolder(itemView);
    }

    private void onAddClicked(AdditionalDocument groupAtt, View view) {
        // count + 1 is the order of the next document in the group; with two documents this gives
        // 3, which insertAttachment uses as the offset after the header.
        listener.onFileActionAt(groupAtt, countAttachments(groupAtt) + 1);
    }

    private void onDeleteClicked(final AttachmentItemHolder holder, AdditionalDocument attachment, View view) {
        // The icon becomes a loader and the button is disabled, so further taps are ignored until
        // the row is rebuilt; the removal itself is left to the listener.
        holder.deleteButton.setImageResource(R.drawable.ic_loader);
        holder.deleteButton.setEnabled(false);
        listener.onFileSelected(attachment);
    }


    class AttachmentGroupHolder extends ViewHolder {
        LinearLayout attachButton;
        TextView groupNameView;

        public AttachmentGroupHolder(View itemView) {
            super(itemView);
            attachButton = itemView.findViewById(R.id.attach_btn);
            groupNameView = itemView.findViewById(R.id.group_name);
        }
    }

    class AttachmentItemHolder extends ViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView deleteButton;

        public AttachmentItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.document_name);
            iconView = itemView.findViewById(R.id.document_icon);
            ProgressBar progressBar = itemView.findViewById(R.id.progress);
            deleteButton = itemView.findViewById(R.id.delete);

        }
    }

}
