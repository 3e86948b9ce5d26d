/*
 * Adapter delegate for the universal inbox/outbox row layout in a projects list. isForViewType
 * decides, from the row item and the current folder id, whether this delegate owns a row, and
 * records that folder id in the parent. Binding first lets the parent fill the shared three-line
 * row, then puts the sender in line one and the file name in line two, and shows a template icon.
 */
package com.dalreza.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavo.mydocs.data.Project;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class InboxOutboxUnivAdapterDelegate extends ThreeLineProjectsAdapterDelegate implements AdapterDelegate  {


    /**
     * Value returned by getViewType for rows this delegate owns.
     */
    public static final int VIEW_TYPE_INBOX_OUTBOX_UNIVERSAL = 3;

    public InboxOutboxUnivAdapterDelegate(PublishSubject<Project> onProjectClickListener, boolean scanSelectionVisibility) {
        super(onProjectClickListener, scanSelectionVisibility);
    }

    /**
     * Claims a row only when the item is a Project and the folder id is one of the listed negative
     * ids. For example, folder -5 gives false, and folder -3 with s2s text "SEND_ONE" gives false.
     * Because the literal is on the left, a null s2s text also gives false there.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position, long folderId) {
        // The folder id is stored on every type check, even when the result is false.
        setCurrentFodlerId(folderId);
        // folder -3 only qualifies when the project has no s2s or is sent to each recipient
        boolean isrespectiveFolderType =
                (items.get(position) instanceof Project &&
                        (
                                (-1L == folderId ) ||
                                (-13L == folderId ) ||
                                (-11L == folderId ) ||
                                (-2L == folderId ) ||
                                (-4L == folderId ) ||
                                (-9L == folderId ) ||
                                (-7L == folderId ) ||
                                (-10L == folderId ) ||
                                ((-3L == folderId )
                                    &&
                                    (((Project) items.get(position)).s2s == null ||
                                            ("SEND_TO_EACH".equals(((Project) items.get(position)).s2s.getText())))

                                )
                        )
                );
        return isrespectiveFolderType;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_INBOX_OUTBOX_UNIVERSAL;
    }

    @Override
    public void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The parent binds first, and the lines below then overwrite its text fields.
        super.onBindViewHolder(items, position, holder);

        // The cast assumes the holder was created as a ProjectViewHolder.
        final ProjectViewHolder vh = (ProjectViewHolder) holder;
        final Project item = (Project) items.get(position);

        if (item != null) {
            // With no sender, line one keeps whatever the parent bound.
            if (item.sender != null)
                super.setText1(vh, item.sender.from);

            super.setText2(vh, item.filename);

            // Only the exact string "1" marks a template; null or any other value hides the icon.
            boolean isTemplate = "1".equals(item.attr_template);
            vh.templateIcon.setVisibility(isTemplate ? View.VISIBLE:View.GONE);
            super.setDateByDefault(vh, item);
        }
    }
}
