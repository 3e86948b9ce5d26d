/*
 * Default delegate for project rows outside the recents list. It inflates item_list_projects_2,
 * and its bind writes the file name to line one, the date to line two through setDateByDefault,
 * and the type icon, which is wrapped in TemplateDrawable for templates. RecentsAdapterDelegate
 * and PaymentTrialAdapterDelegate reuse this layout and holder under their own view types. The
 * holder gives the base adapter the menu, date and viewed views through IProjectVH.
 */
package com.dalreza.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;
import com.utils.TemplateDrawable;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class TwoLineProjectsAdapterDelegate extends BaseProjectAdapter {

    public TwoLineProjectsAdapterDelegate(@NonNull PublishSubject<Project> projectClickListener, boolean showSelectedElements, boolean isMultiselectPossible) {
        super(projectClickListener, showSelectedElements, isMultiselectPossible);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public boolean isForViewType(@NonNull List listElements, int pos, long folderId, boolean isRecentsList) {
        // Matches a Project outside recents when the folder id is positive, is a cloud folder, or
        // equals one of the listed fixed ids. For example, folderId 5 matches, while a negative id
        // that is neither a cloud folder nor listed does not.
        return !isRecentsList
                && listElements.get(pos) instanceof Project
                && (folderId > 0 || Folder.isCloudFolder(folderId)
                || folderId == Folder.MY_BOX_UNSORTED_FOLDER_ID
                || folderId == Folder.MY_BOX_FOLDER_ID
                || folderId == Folder.ENCRYPTED_FOLDER_ID
                || folderId == -12L
                || folderId == Folder.OUT_BOX_SIGN_NOW_FOLDER_ID);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View root = inflater.inflate(R.layout.item_list_projects_2, parent, false);
        return new ProjectViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull DatasetWrapper datasetWrapper, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The base bind runs before the row-specific fields are set.
        super.onBindViewHolder(datasetWrapper, position, holder);

        Project item = (Project) datasetWrapper.getDataset().get(position);
        ProjectViewHolder pvh = (ProjectViewHolder) holder;
        pvh.text1.setText(item.filename);

        // The date goes into text2, the view that getDateView returns.
        setDateByDefault(pvh, item, datasetWrapper.getSortOrder());

        // Templates get the icon wrapped in a TemplateDrawable; other items take the resource id
        // directly.
        int image = getIcon(item);
        if (item.isTemplate()) {
            pvh.icon.setImageDrawable(new TemplateDrawable(pvh.itemView.getContext(), image));
        } else
            pvh.icon.setImageResource(image);
    }

    class ProjectViewHolder extends ViewHolderWithTags implements IProjectVH {
        @BindView(R.id.text1)
        TextView text1;
        @BindView(androidx.appcompat.R.id.text2)
        TextView text2;
        @BindView(androidx.appcompat.R.id.icon)
        ImageView icon;
        @BindView(R.id.menu)
        ImageView menu;
        @BindView(R.id.dot)
        View dot;
        @BindView(R.id.tags_container)
        LinearLayout tagsContainer;
        @BindView(R.id.multiselect_container)
        View multiselectContainer;

        ProjectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Unlike the three-line holder, this one exposes its menu view to the base adapter.
         */
        @Override
        public View getMenu() {
            return menu;
        }

        @Override
        public TextView getDateView() {
            return text2;
        }

        @Override
        public View getViewedView() {
            return dot;
        }
    }
}
