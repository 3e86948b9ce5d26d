/*
 * Base row handler for project rows. bind attaches a click handler, tag dots, an inbox dot, menu
 * visibility and row padding, then calls the superclass's bind. A project click updates the
 * session's current project, emits it on the shared relay, and moves the selected-view mark
 * through a static field. Subclasses add their own views and use getFileIconRes, getStatusIconRes
 * and bindDate to pick icons and the shown date.
 */
package app.mydocs.list2;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.adapter.ProjectManageActionsListAdapter;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.view.BorderedRoundView;
import com.dalreza.tags_screen.TagsActivity;

import com.dalreza.adapters.multiselect.ViewHolderWithDetails;
import app.multiselect.MultiSelectDelegate;
import com.dalreza.adapters.multiselect.MultiSelectItemDetails;

import relay.BundleRelay;

import id.SortOrders;

import java.util.List;

public abstract class ProjectRowHandler extends MultiSelectDelegate<IMultiSelectItem> {

    /**
     * Static, so a single selected row is tracked across every handler instance and subclass, not
     * per list.
     */
    public static View selectedView;

    /**
     * Per-instance time of the last accepted tag tap, used to ignore double taps in openTags.
     */
    private long lastClickTime;

    protected final BundleRelay<Project> projectListener;

    private boolean singleSelect;

    /**
     * Package-private so subclasses can change the default; setActionsVisible overwrites it.
     */
    boolean showActions = true;

    /**
     * When true, tapping the tag dots does not open the tags screen.
     */
    private boolean selectionMode;

    public abstract class ProjectViewHolder extends RecyclerView.ViewHolder implements ProjectItemViewHolder, ViewHolderWithDetails {
        LinearLayout tagsContainer;
        ImageView menuButton;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            tagsContainer = itemView.findViewById(R.id.tags_container);
            menuButton = itemView.findViewById(R.id.menu);
        }

        @Override
        public ItemDetailsLookup.ItemDetails<String> getItemDetails() {
            // Returns null (no selectable details) when the selection host's list is empty or the
            // holder is not bound to a position (adapter position below 0). Otherwise it looks up
            // the item at this holder's adapter position in that list and rejects system items.
            if (selectionHost.getSelectedItems().isEmpty() || getAdapterPosition() < 0) {
                return null;
            }
            IMultiSelectItem item = (IMultiSelectItem) selectionHost.getSelectedItems().get(getAdapterPosition());
            if (item.isSystem()) {
                return null;
            }
            return new MultiSelectItemDetails(getAdapterPosition(), item);
        }

        @Override
        public View getMenuView() {
            return menuButton;
        }
    }

    public ProjectRowHandler(BundleRelay<Project> projectListener, boolean singleSelect, boolean isItemSelectable) {
        super(isItemSelectable);
        this.singleSelect = singleSelect;
        this.projectListener = projectListener;
    }

    private void openTags(Project project, Context context, View v) {
        // Taps within 500 ms of the last accepted one are dropped. Example: a tap at 1000 ms is
        // accepted, one at 1300 ms is ignored, and one at 1600 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        MyDocsSession.getInstance().setCurrentProject(project);
        // The tags screen is started only when the context is a MyDocsBaseActivity, so that the
        // result arrives with the tags request code; other contexts just update the session.
        if (context instanceof MyDocsBaseActivity) {
            final MyDocsBaseActivity baseActivity = (MyDocsBaseActivity) context;
            baseActivity.startActivityForResult(TagsActivity.createIntent(context, project), ProjectManageActionsListAdapter.REQUEST_CODE_TAGS);
        }
    }

    private void onProjectClick(Project project, int i, View view) {
        MyDocsSession.getInstance().setCurrentProject(project);
        Log.d("OnProjectClick", "project_id " + project.project_id);
        projectListener.accept(project);
        // The previously selected row is cleared whatever the mode, but the new row is marked
        // selected only in single-select mode. The new view is stored either way.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        if (singleSelect) {
            view.setSelected(true);
        }
        selectedView = view;
    }

    public static String getDisplayDate(Project project, SortOrders.SortOrder order) {
        String filterDate;
        // A null order, or any sort field other than "modified", shows the created date; only
        // "modified" shows the modify date.
        if (order == null || !"modified".equals(order.field)) {
            filterDate = project.created;
        } else {
            filterDate = project.modify;
        }
        return filterDate;
    }

    @Override
    public void bind(ListState state, int i, RecyclerView.ViewHolder holder) {
        List<Object> items = state.getItems();
        ProjectViewHolder vholder = (ProjectViewHolder) holder;
        Project project = (Project) items.get(i);

        // The click listener captures this bind's project and position, so it is set again on each
        // bind to follow recycled holders.
        vholder.itemView.setOnClickListener(v -> onProjectClick(project, i, v));

        // Tags are shown only in folders that allow them; otherwise the container, if the layout
        // has one, is hidden.
        if (Folder.tagsAvailableForFolder(state.getFolderId())) {
            bindTags(vholder, project);
        } else if (vholder.tagsContainer != null) {
            vholder.tagsContainer.setVisibility(View.GONE);
        }

        bindInboxDot(vholder, project);

        bindPadding(vholder, project);
        super.bind(state, i, holder);
    }

    @Override
    public void setActionsVisible(boolean visible) {
        showActions = visible;
    }

    protected int getFileIconRes(final Project project){
        int iconResId;
        final String fileType = project.fileType;

        // A null file type uses the PDF icon. Matching ignores case, so "docx" and "DOCX" both
        // give the Word icon. Any type not listed falls through to the generic document icon.
        if (fileType == null) {
            iconResId = R.drawable.icon_document_pdf;
        } else if (fileType.equalsIgnoreCase("PDF")) {
            iconResId = R.drawable.icon_document_pdf;
        } else if (fileType.equalsIgnoreCase("DOC") || fileType.equalsIgnoreCase("DOCX") || fileType.equalsIgnoreCase("RTF")) {
            iconResId = R.drawable.word_ic;
        } else if (fileType.equalsIgnoreCase("TXT") || fileType.equalsIgnoreCase("HTM")) {
            iconResId = R.drawable.icon_document_txt;
        } else if (fileType.equalsIgnoreCase("PPT") || fileType.equalsIgnoreCase("PPTX")) {
            iconResId = R.drawable.powerpoint_ic;
        } else if (fileType.equalsIgnoreCase("XLS") || fileType.equalsIgnoreCase("XLSX")) {
            iconResId = R.drawable.excel_ic;
        } else if (fileType.equalsIgnoreCase("JPEG") || fileType.equalsIgnoreCase("JPG") || fileType.equalsIgnoreCase("PNG")) {
            iconResId = R.drawable.image_ic;
        } else {
            iconResId = R.drawable.icon_document_crush;
        }

        return iconResId;
    }

    protected int getStatusIconRes(final Project project){
        // Returns 0 when the status text is null. Status names not listed fall back to the
        // file-type icon, so only a null text yields 0.
        int statusIconResId = 0;
        if(project.status.text != null){
            if(project.status.text.equals("IN_PROGRESS") || project.status.text.equals("NOT_SEND")) {
                statusIconResId = R.drawable.inprogress_16_x_16;
            } else if(project.status.text.equals("SENT")){
                statusIconResId = R.drawable.sent_16_x_16;
            } else if(project.status.text.equals("SIGNED") || project.status.text.equals("RECEIVED")){
                statusIconResId = R.drawable.complete_16_x_16;
            } else if(project.status.text.equals("READ_ONLY")){
                statusIconResId = R.drawable.view_only_16_x_16;
            } else if(project.status.text.equals("FULL_ACCESS")){
                statusIconResId = R.drawable.full_access_16_x_16;
            } else if(project.status.text.equals("SIGNATURE")){
                statusIconResId = R.drawable.sign_16_x_16;
            } else if(project.status.text.equals("PENDING")) {
                statusIconResId = R.drawable.pending_16_x_16;
            } else if (project.status.text.equals("FAILED")
                    || project.status.text.equals("REJECT")) {
                statusIconResId = R.drawable.fail_16_x_16;
            } else if (project.status.text.equals("S2O_SCHEDULED")) {
                statusIconResId = R.drawable.scheduled_ic;
            } else {
                statusIconResId = this.getFileIconRes(project);
            }
        }

        return statusIconResId;
    }

    public BundleRelay<Project> getProjectListener() {
        return projectListener;
    }

    protected void bindPadding(ProjectItemViewHolder holder, Project project) {
        final View root = holder.getMenuView();
        int leftPadding = (int) root.getContext().getResources().getDimension(R.dimen.project_item_padding);
        int rightPadding;
        // The menu is hidden when actions are turned off or the project has none, and the right
        // padding then comes from counters_right_padding to fill the space; with the menu shown
        // the right padding is 0.
        if (!showActions || !project.hasActions()) {
            holder.getMenuView().setVisibility(View.GONE);
            rightPadding = (int) holder.getMenuView().getRootView().getContext().getResources().getDimension(R.dimen.counters_right_padding);
        } else {
            holder.getMenuView().setVisibility(View.VISIBLE);
            rightPadding = 0;
        }
        // Padding goes on the row view of the holder.
        View row = holder instanceof RecyclerView.ViewHolder ? ((RecyclerView.ViewHolder) holder).itemView : holder.getMenuView().getRootView();
        row.setPadding(leftPadding, 0, rightPadding, 0);
    }

    protected void bindTags(ProjectViewHolder holder, Project project) {

        if (holder.tagsContainer == null) {
            return;
        }

        holder.tagsContainer.removeAllViews();
        Context ctx = holder.tagsContainer.getContext();

        // At most three tag dots are shown; with fewer tags the count drops to match.
        int maxtagcount = 3;

        holder.tagsContainer.setVisibility(View.VISIBLE);
        // A project with no tags still gets one white placeholder dot. Its negative top margin is
        // the opposite of the positive margin used between real dots.
        if (project.tags == null || project.tags.length <= 0) {
            BorderedRoundView bView = new BorderedRoundView(ctx);
            LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams((int) ctx.getResources().getDimension(R.dimen.tagSize),
                    (int) ctx.getResources().getDimension(R.dimen.tagSize));
            bParams.topMargin = -(int) ctx.getResources().getDimension(R.dimen.tagTopMargin);
            bView.setBackgroundColor(Color.TRANSPARENT);
            bView.setLayoutParams(bParams);
            bView.setInnerColor(Color.WHITE);
            bView.setBorderColor(Color.WHITE);
            bView.setOuterColor(Color.parseColor("#19000000"));
            bView.setOuterWidth(1);
            bView.setBorderWidth(0.5f);
            holder.tagsContainer.addView(bView);

        } else {
            // Colors are taken from the end of the array backward. Example: with 5 tags, i runs 0
            // to 2 and the colors come from indices 4, 3 and 2. Entries whose name is null add no
            // dot.
            if (project.tags.length <= 3) maxtagcount = project.tags.length;
            for (int i = 0; i < maxtagcount; i++) {
                if (project.tags[i].name != null) {


                    BorderedRoundView bView = new BorderedRoundView(ctx);
                    LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams((int) ctx.getResources().getDimension(R.dimen.tagSize),
                            (int) ctx.getResources().getDimension(R.dimen.tagSize));
                    // Only dots after the first get a top margin, which spaces them apart.
                    if (i > 0) {
                        bParams.topMargin = (int) ctx.getResources().getDimension(R.dimen.tagTopMargin);
                    }

                    bView.setBackgroundColor(Color.TRANSPARENT);
                    bView.setLayoutParams(bParams);
                    bView.setInnerColor(Color.parseColor(project.tags[project.tags.length - i - 1].color));
                    bView.setBorderColor(Color.WHITE);
                    bView.setOuterColor(Color.parseColor("#19000000"));
                    bView.setOuterWidth(1);
                    bView.setBorderWidth(0.5f);
                    holder.tagsContainer.addView(bView);
                }
            }
        }
        // The tag tap listener is set only outside selection mode.
        if(!selectionMode) {
            holder.tagsContainer.setOnClickListener(v -> openTags(project, ctx, v));
        }
    }

    protected void bindDate(ProjectItemViewHolder holder, Project project, SortOrders.SortOrder order) {
        holder.getDateView().setText(getDisplayDate(project, order));
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    protected void bindInboxDot(ProjectItemViewHolder holder, Project project) {
        // The dot is shown only for a project that is not yet viewed (attr_viewed 0) and sits in
        // an inbox folder. INVISIBLE, not GONE, keeps the dot's space in the layout.
        int visibility = View.INVISIBLE;
        if(project.attr_viewed == 0 && Folder.isInboxFolder(project.folder_id)) {
            visibility = View.VISIBLE;
        }
        holder.getStatusView().setVisibility(visibility);
    }
}
