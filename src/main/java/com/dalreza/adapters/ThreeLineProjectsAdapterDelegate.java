/*
 * Shared base for delegates that show a project in the three-line row layout. It inflates
 * item_list_projects_3, holds the row views in ProjectViewHolder, and on bind sets the type icon
 * as a compound drawable on the icon text view. Subclasses call super.onBindViewHolder first and
 * then fill the three lines through setText1, setText2 and setText3, which turn null text into
 * empty. The holder exposes text3 as the date view and dot as the viewed marker for the base
 * adapter's logic.
 */
package com.dalreza.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.mydocs.data.Project;
import com.utils.TemplateDrawable;

import io.reactivex.subjects.PublishSubject;

public abstract class ThreeLineProjectsAdapterDelegate extends BaseProjectAdapter implements AdapterDelegate {

    public ThreeLineProjectsAdapterDelegate(@NonNull PublishSubject<Project> projectClickListener, boolean showSelectedElements, boolean isMultiselectPossible) {
        super(projectClickListener, showSelectedElements, isMultiselectPossible);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View root = inflater.inflate(R.layout.item_list_projects_3, parent, false);
        return new ProjectViewHolder(root);
    }

    protected void setText1(@NonNull ProjectViewHolder vh, String text) {
        setText(vh.text1, text);
    }

    protected void setText2(@NonNull ProjectViewHolder vh, String text) {
        setText(vh.text2, text);
    }

    protected void setText3(@NonNull ProjectViewHolder vh, String text) {
        setText(vh.text3, text);
    }

    @Override
    public void onBindViewHolder(@NonNull DatasetWrapper datasetWrapper, int position, @NonNull RecyclerView.ViewHolder holder) {
        super.onBindViewHolder(datasetWrapper, position, holder);

        ProjectViewHolder vh = (ProjectViewHolder) holder;
        Project item = (Project) datasetWrapper.getDataset().get(position);
        // Template items wrap the icon resource in a TemplateDrawable; others pass the resource id
        // directly. In both cases the image fills the right-hand compound slot of the text view.
        int image = getIcon(item);
        if (item.isTemplate()) {
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(null, null, new TemplateDrawable(vh.itemView.getContext(), image), null);
        } else {
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, image, 0);
        }

    }

    /**
     * Null text becomes empty and a null view is skipped, so callers may pass either without
     * checking.
     */
    private void setText(TextView tv, String text) {
        if (text == null) {
            text = "";
        }
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * Implements IProjectVH so the base adapter can reach the date and viewed views without
     * knowing this layout.
     */
    class ProjectViewHolder extends ViewHolderWithTags implements IProjectVH {
        @BindView(androidx.appcompat.R.id.icon)
        TextView icon;
        @BindView(R.id.dot)
        View dot;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(androidx.appcompat.R.id.text2)
        TextView text2;
        @BindView(R.id.text3)
        TextView text3;
        @BindView(R.id.templateIcon)
        ImageView templateIcon;

        /**
         * The annotated fields stay null until ButterKnife.bind returns.
         */
        ProjectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public TextView getDateView() {
            return text3;
        }

        @Override
        public View getViewedView() {
            return dot;
        }
    }
}
