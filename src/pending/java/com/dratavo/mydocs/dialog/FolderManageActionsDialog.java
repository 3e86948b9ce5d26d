/*
 * Bottom-sheet dialog that lists a folder's manage actions through FolderManageActionsListAdapter
 * under a title showing the folder name. setFolder must be called before customizeDialog runs,
 * because that method reads folder.name and hands the folder to the adapter.
 */
package com.dratavo.mydocs.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.mydocs.adapter.FolderManageActionsListAdapter;
import com.dratavo.mydocs.data.Folder;

public class FolderManageActionsDialog extends AbstractBottomSheetsStandardDialogFragment {

    /**
     * Set only through setFolder and not stored in the fragment's arguments, so a fragment
     * re-created from the no-argument constructor has no folder.
     */
    private Folder folder;

    public FolderManageActionsDialog() {
        super(0);
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    @NonNull
    @Override
    public Dialog customizeDialog(Dialog dialog) {
        View contentView = LayoutInflater.from(dialog.getContext())
                .inflate(R.layout.project_manage_action_fragment, null, false);
        dialog.setContentView(contentView);

        ListView listView = contentView.findViewById(R.id.list);
        // The adapter receives this dialog as well as the folder.
        FolderManageActionsListAdapter adapter = new FolderManageActionsListAdapter(getContext(), folder, this);
        listView.setAdapter(adapter);
        contentView.findViewById(R.id.close).setOnClickListener(v -> this.dismissAllowingStateLoss());
        ((TextView) contentView.findViewById(R.id.title)).setText(folder.name == null ? "" : folder.name);

        return dialog;
    }
}
