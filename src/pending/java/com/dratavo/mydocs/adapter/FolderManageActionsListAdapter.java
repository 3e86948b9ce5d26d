/*
 * Builds the action menu for a folder dialog. Outside the special folder, it reads the folder's
 * manage mask and action mask against label lists from preferences. Each enabled label that is not
 * ignored becomes a resource name, and the action is kept only if both a string and a drawable
 * with that name exist. Inside that folder, two fixed smart-folder actions are used instead. A tap
 * hands the resource name and the folder to the hosting activity and closes the dialog.
 */
package com.dratavo.mydocs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AbsMyDocsActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FolderManageActionsListAdapter extends BaseAdapter {

    /**
     * Rows in display order: manage actions first, then ordinary actions, or only the smart-folder
     * pair.
     */
    private List<FolderActionContainer> actions;
    private Context context;
    private Folder folder;
    private DialogFragment fragment;

    /**
     * One row: actionName is the resource entry name sent to the activity on click, and stringId
     * and drawableId give the label and icon.
     */
    class FolderActionContainer {
        public String actionName;
        @StringRes
        public int stringId;
        @DrawableRes
        public int drawableId;

        public FolderActionContainer(String actionName, @StringRes int stringId, @DrawableRes int drawableId) {
            this.actionName = actionName;
            this.stringId = stringId;
            this.drawableId = drawableId;
        }
    }

    public FolderManageActionsListAdapter(Context context, Folder folder, DialogFragment fragment) {
        this.context = context;
        this.folder = folder;
        this.fragment = fragment;
        actions = new ArrayList<>();

        // Inside the separate folder -38 only the smart folder actions are offered
        if (MyDocsSession.getInstance().isInSeparateFolder(-38L)) {
            // Replaces the empty list outright, so the folder's masks are not read in this branch.
            actions = getSmartFolderActions(context);
        } else {
            // Manage actions are added before plain actions, which fixes their row order.
            actions.addAll(getActions(PreferencesUtils.getFolderManageActions(), folder.mask.manage));
            actions.addAll(getActions(PreferencesUtils.getFolderActions(), folder.mask.action));
        }
    }

    /**
     * labels and masks are parallel arrays: labels[i] is read only where masks[i] is 1, so labels
     * must reach every such index.
     */
    private List<FolderActionContainer> getActions(String labels[], int[] masks) {
        // Ignored names are compared against the raw label before lower-casing, so the match is
        // case-sensitive.
        List<String> ignoredActions = Arrays.asList(context.getResources().getStringArray(R.array.folderIgnoredActions));
        String lowerCasePrefix = context.getResources().getString(R.string.folder_action_prefix);
        List<FolderActionContainer> actions = new ArrayList<>();

        for (int i = 0; i < masks.length; i++) {
            int mask = masks[i];
            if (mask == 1) {
                String name = labels[i];
                if (ignoredActions.contains(name)) {
                    continue;
                }

                // With the label "RENAME", idName becomes the prefix string, an underscore and
                // "rename"; that same name is looked up as both a string and a drawable.
                String idName = lowerCasePrefix + "_" + name.toLowerCase(Locale.ENGLISH);
                int key = context.getResources().getIdentifier(idName, "string", context.getPackageName());
                int imageId = context.getResources().getIdentifier(idName, "drawable", context.getPackageName());

                // getIdentifier returns 0 when no resource has that name, so a label missing
                // either its text or its icon is dropped without error.
                if (key != 0 && imageId != 0) {
                    actions.add(new FolderActionContainer(idName, key, imageId));
                }
            }
        }

        return actions;
    }

    private List<FolderActionContainer> getSmartFolderActions(Context context) {
        List<FolderActionContainer> actions = new ArrayList<>();
        // The entry name is a resource name, just as idName is for regular actions, so the
        // activity receives the same kind of identifier from either branch.
        actions.add(new FolderActionContainer(context.getResources().getResourceEntryName(R.string.folder_action_prefix_edit_smart_fodler), R.string.folder_action_prefix_edit_smart_fodler, R.drawable.folder_action_prefix_edit_smart_fodler));
        actions.add(new FolderActionContainer(context.getResources().getResourceEntryName(R.string.folder_action_prefix_delete_smart_fodler), R.string.folder_action_prefix_delete_smart_fodler, R.drawable.folder_action_prefix_delete_smart_fodler));

        return actions;
    }

    public int getCount() {
        return actions.size();
    }

    public FolderActionContainer getItem(int position) {
        return actions.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated each time; convertView is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action_project_manage, parent, false);

        final FolderActionContainer item = getItem(position);

        TextView titleTextView = view.findViewById(R.id.text);
        titleTextView.setText(item.stringId);

        ImageView iconImageView = view.findViewById(R.id.icon);
        iconImageView.setImageResource(item.drawableId);

        // context must be an AbsMyDocsActivity for this cast; the activity handles the action
        // before the dialog is dismissed, with state loss allowed.
        view.setOnClickListener(v -> {
            ((AbsMyDocsActivity) context).onClickFolderAdapter(item.actionName, folder);
            fragment.dismissAllowingStateLoss();
        });

        return view;
    }
}
