/*
 * Abstract base for project rows that use the item_list_projects_3 layout. On top of
 * ProjectRowHandler's bind, it puts a status icon to the right of the icon text view, wrapped in a
 * LockedIconDrawable for templates. It also gives subclasses null-tolerant setters for the sender
 * and filename lines.
 */
package app.mydocs.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LockedIconDrawable;
import relay.BundleRelay;

import com.dratavo.R;
import com.dratavo.mydocs.data.Project;

import java.util.List;

public abstract class ProjectAdapter extends ProjectRowHandler {

    public ProjectAdapter(BundleRelay<Project> projectSelectedEvents,
                          boolean launchedforSelection, boolean onlyOneCanBeSelectable) {
        super(projectSelectedEvents, launchedforSelection, onlyOneCanBeSelectable);
    }

    /**
     * Null text becomes an empty string, so a recycled row shows nothing instead of an earlier
     * project's value; a missing view is skipped.
     */
    private void setTextOrEmpty(TextView textView, String value) {
        if (value == null) {
            value = "";
        }

        if (textView != null) {
            textView.setText(value);
        }
    }

    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {

        // Base binding runs before the status icon is set.
        super.bind(state, position, holder);

        final ProjectViewHolder projectHolder = (ProjectViewHolder) holder;
        final List<Object> items = state.getItems();
        final Project project = (Project) items.get(position);
        // getStatusIconRes picks the icon resource for this project.
        @DrawableRes int statusIcon = getStatusIconRes(project);
        if (project.isTemplate()) {
            // Templates need a Drawable object, so this branch uses the Drawable overload; other
            // projects use the resource-id overload, with 0 leaving the other slots empty.
            projectHolder.iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, new LockedIconDrawable(
                    projectHolder.itemView.getContext(), statusIcon), null);
        } else {
            projectHolder.iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, statusIcon, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_list_projects_3, parent, false);

        return new ProjectViewHolder(root);
    }

    protected void setSenderText(ProjectViewHolder holder, String sender) {
        setTextOrEmpty(holder.senderView, sender);
    }

    protected void setFilenameText(ProjectViewHolder holder, String filename) {
        setTextOrEmpty(holder.filenameView, filename);
    }

    /**
     * Maps text1 to the sender, text2 to the filename, text3 to the date, and the dot view to the
     * status indicator.
     */
    class ProjectViewHolder extends ProjectRowHandler.ProjectViewHolder {

        TextView iconView;
        View dotView;
        TextView senderView;
        TextView filenameView;
        TextView dateView;
        ImageView templateIcon;

        ProjectViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(com.appsflyer.R.id.icon);
            dotView = itemView.findViewById(R.id.dot);
            senderView = itemView.findViewById(R.id.text1);
            filenameView = itemView.findViewById(com.appsflyer.R.id.text2);
            dateView = itemView.findViewById(R.id.text3);
            templateIcon = itemView.findViewById(R.id.templateIcon);
        }

        @Override
        public View getStatusView() {
            return dotView;
        }

        @Override
        public TextView getDateView() {
            return dateView;
        }
    }

}
