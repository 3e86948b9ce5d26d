/*
 * Binds Folder rows in the documents list. Each row gets a title and icon from a static id table
 * for built-in folders, or its own name and a custom or shared icon otherwise, plus new/total
 * counters and an optional overflow menu. Taps are logged to analytics and then go to the click
 * relay; menu taps go to the menu relay. bind and click handling share selectedPosition and
 * selectedView, so with highlightSelection on only one row looks selected. The constructor
 * registers for injection to get the tracker, and the multi-select base class finishes each bind.
 */
package app.mydocs.list2;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import relay.BundleRelay;
import com.dalreza.adapters.multiselect.ViewHolderWithDetails;
import app.multiselect.MultiSelectDelegate;
import com.dalreza.adapters.multiselect.MultiSelectItemDetails;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;

import java.util.List;

import javax.inject.Inject;

public class FolderAdapter extends MultiSelectDelegate<IMultiSelectItem> {

    /**
     * Receives the tapped Folder after the click has been logged.
     */
    private final BundleRelay<Folder> clickListener;
    /**
     * Receives the Folder whose menu icon was tapped.
     */
    private final BundleRelay<Folder> menuListener;
    /**
     * Position of the last clicked row; it starts at 0, so with highlighting on the first row
     * shows as selected before any click.
     */
    public int selectedPosition;
    /**
     * When false, clicks and menu taps are ignored and icons are drawn at half opacity.
     */
    private boolean enabled = true;
    /**
     * When true, bind leaves the counter views as they are and hides the menu.
     */
    public boolean hideCounts;

    /**
     * Item view currently marked selected, kept so it can be cleared when another row takes the
     * selection.
     */
    private View selectedView;

    private final boolean highlightSelection;
    /**
     * Set through setActionsVisible; the menu can only show while this is true.
     */
    private boolean inSeparateFolder;

    /**
     * Static table from built-in folder id to a pair of title string and icon drawable, filled
     * once in the static block and shared by all instances. Several ids share a title; for
     * example, -1 and -9 both use folderEmail. Ids not in the table fall back to the folder's own
     * name.
     */
    public static final LongSparseArray<Pair<Integer, Integer>> folderTitles = new LongSparseArray<>();
    /**
     * Large icons for the four cloud-storage ids that folderTitles also lists.
     */
    public static final LongSparseArray<Integer> cloudIcons = new LongSparseArray<>();

    /**
     * Filled by the register call in the constructor; FolderTrackerBinder can replace it.
     */
    @Inject
    AnalyticsTracker tracker;

    static {
        folderTitles.put(-20L, new Pair<>(R.string.folderAllDocuments, R.drawable.folder_all_documents_selector));
        folderTitles.put(0L, new Pair<>(R.string.folderUnsorted, R.drawable.folder_unsorted_selector));
        folderTitles.put(-14L, new Pair<>(R.string.folderEncrypted, R.drawable.folder_encrypted_selector));
        folderTitles.put(-60L, new Pair<>(R.string.folderTemplates, R.drawable.folder_templates_selector));
        folderTitles.put(-1L, new Pair<>(R.string.folderEmail, R.drawable.folder_email_selector));
        folderTitles.put(-13L, new Pair<>(R.string.folderPMail, R.drawable.folder_p_mail_selector));
        folderTitles.put(-11L, new Pair<>(R.string.folderFaxes, R.drawable.folder_faxes_selector));
        folderTitles.put(-15L, new Pair<>(R.string.folderL2F, R.drawable.folder_l_2_f_selector));
        folderTitles.put(-9L, new Pair<>(R.string.folderEmail, R.drawable.folder_email_selector));
        folderTitles.put(-10L, new Pair<>(R.string.folderFaxes, R.drawable.folder_faxes_selector));
        folderTitles.put(-7L, new Pair<>(R.string.folderSharedWithMe, R.drawable.folder_shared_with_me_selector));
        folderTitles.put(-3L, new Pair<>(R.string.folderS2S, R.drawable.folder_s_2_s_selector));
        folderTitles.put(-17L, new Pair<>(R.string.folderL2F, R.drawable.folder_l_2_f_selector));
        folderTitles.put(-2L, new Pair<>(R.string.folderSharedWithMe2, R.drawable.folder_shared_with_me_selector));
        folderTitles.put(-4L, new Pair<>(R.string.folderSignRequest, R.drawable.folder_sign_request_selector));
        folderTitles.put(-35L, new Pair<>(R.string.folderUSPS, R.drawable.folder_usps_selector));
        folderTitles.put(-33L, new Pair<>(R.string.add_new_form_dialog_cloud_dropbox, R.drawable.l2f_ic_dropbox));
        folderTitles.put(-34L, new Pair<>(R.string.add_new_form_dialog_cloud_google, R.drawable.l2f_ic_googledrive));
        folderTitles.put(-36L, new Pair<>(R.string.add_new_form_dialog_cloud_box, R.drawable.l2f_ic_box));
        folderTitles.put(-37L, new Pair<>(R.string.add_new_form_dialog_cloud_onedrive, R.drawable.one_drive_icon_new_design));
        folderTitles.put(-12L, new Pair<>(R.string.folderSuggestedDocuments, R.drawable.suggested_documents));
        folderTitles.put(-38L, new Pair<>(R.string.folderSmart, R.drawable.smart_folder));

        cloudIcons.put(-33L, R.drawable.ic_dropbox_large);
        cloudIcons.put(-34L, R.drawable.ic_gdrive_large);
        cloudIcons.put(-36L, R.drawable.ic_box_large);
        cloudIcons.put(-37L, R.drawable.ic_one_drive_large_enabled);
    }

    public FolderAdapter(BundleRelay<Folder> clickListener, BundleRelay<Folder> onMenuListener, boolean highlightSelection, boolean selectable) {
        super(selectable);
        this.clickListener = clickListener;
        this.menuListener = onMenuListener;
        this.highlightSelection = highlightSelection;
        // Injection must run here, before any click can reach tracker.logItemSelection.
        DrataVoApplication.appComponent.register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {

        final List<Object> items = state.getItems();
        final FolderViewHolder folderHolder = (FolderViewHolder) holder;
        final Folder folder = (Folder) items.get(position);
        folderHolder.itemView.setEnabled(enabled);
        // The listener captures position as of this bind and is replaced on every bind.
        folderHolder.itemView.setOnClickListener(v -> onFolderClicked(position, folderHolder, folder, v));

        Pair<Integer, Integer> resources = folderTitles.get(folder.getId());

        if (resources != null) {
            folderHolder.nameView.setText(resources.first);
            folderHolder.iconView.setImageResource(folderTitles.get(folder.getId()).second);
        } else {
            folderHolder.nameView.setText(folder.name);
            folderHolder.iconView.setImageResource(folder.isShared() ? R.drawable.folder_shared : R.drawable.folder_custom_selector);
        }
        folderHolder.iconView.setAlpha(enabled ? 1f : .5f);

        if (!hideCounts) {
            if (folder.count.newProjects > 0) {
                folderHolder.counterNewView.setVisibility(View.VISIBLE);
                folderHolder.counterView.setVisibility(View.GONE);
                // The new-items badge caps at 99: 42 shows "42" and 150 shows "99+". The badge
                // hides the total counter, which shows only when there are no new items.
                folderHolder.counterNewView.setText(folder.count.newProjects > 99 ? "99+" : String.valueOf(folder.count.newProjects));
            } else if (folder.count.totalProjects > 0) {
                folderHolder.counterView.setText(String.valueOf(folder.count.totalProjects));
                folderHolder.counterView.setVisibility(View.VISIBLE);
                folderHolder.counterNewView.setVisibility(View.GONE);
            } else {
                folderHolder.counterView.setVisibility(View.GONE);
                folderHolder.counterNewView.setVisibility(View.GONE);
            }
        }

        int rightPadding;
        // Only user folders (positive id) get a menu, and only while counts are shown and
        // isMenuVisible allows it.
        if (!hideCounts && (folder.getId() > 0) && isMenuVisible()) {
            folderHolder.menuView.setVisibility(View.VISIBLE);
            // The menu icon takes the right edge, so the counters need no extra padding; without
            // it they get counters_right_padding.
            rightPadding = 0;
            folderHolder.menuView.setOnClickListener(v -> onMenuClicked(folder, v));
        } else {
            folderHolder.menuView.setVisibility(View.GONE);
            rightPadding = (int) folderHolder.itemView.getContext().getResources().getDimension(R.dimen.counters_right_padding);
        }

        folderHolder.counterContainer.setPadding(0, 0, rightPadding, 0);
        if (highlightSelection) {
            // Re-applied on every bind so a recycled view drops a highlight it had for an earlier
            // position.
            updateSelection(folderHolder, position);
        }

        // Base multi-select binding runs last, after this row's own views are set.
        super.bind(state, position, holder);
    }

    private void onFolderClicked(int position, FolderViewHolder folderHolder, Folder folder, View view) {
        if (!enabled) return;
        // Recorded before updateSelection, which compares the row's position against it.
        this.selectedPosition = position;
        if (highlightSelection) {
            updateSelection(folderHolder, position);
        }
        // User folders are logged under the fixed label "Custom Folder", so only built-in folder
        // names reach analytics.
        String item = folder.id > 0 ? "Custom Folder" : folder.name;
        tracker.logItemSelection("folder_click", item);
        clickListener.accept(folder);
    }

    private void onMenuClicked(Folder folder, View view) {
        if (!enabled) return;
        menuListener.accept(folder);
    }

    /**
     * When the session reports folder -2 as a separate folder, the menu shows only if the current
     * folder is -2 and actions are visible; otherwise actions being visible is enough.
     */
    private boolean isMenuVisible() {
        if(MyDocsSession.getInstance().isInSeparateFolder(-2L)) {
            return MyDocsSession.getInstance().getCurrentFolder().id == -2L && inSeparateFolder;
        } else {
            return inSeparateFolder;
        }
    }

    /**
     * Only one item can be selected at a time.
     *
     * @param holder The view holder
     */
    private void updateSelection(FolderViewHolder holder, int position) {
        final View itemView = holder.itemView;
        //if selection started -> reset previous selection
        if (selectedPosition == position) {
            // Clearing the old view first leaves at most one view selected: clicking position 3
            // after position 1 unselects row 1's view and marks row 3's.
            if (selectedView != null) {
                selectedView.setSelected(false);
            }

            itemView.setSelected(true);
            selectedView = itemView;
        } else itemView.setSelected(false);
    }

    @Override
    public boolean matches(List list, int position, long key, boolean hasMultiSelectionActivated) {
        // Claims every Folder item, whatever the key or selection mode.
        Object item = list.get(position);
        return item instanceof Folder;
    }

    @Override
    public void setActionsVisible(boolean visible) {
        // Only stores the flag; rows pick it up on their next bind.
        this.inSeparateFolder = visible;
    }

    @Override
    public int getViewType() {
        // View type 1 keeps folder rows apart from the project, title and banner rows that the
        // other handlers declare.
        return 1;
    }

    public BundleRelay<Folder> getClickListener() {
        return clickListener;
    }

    public BundleRelay<Folder> getMenuListener() {
        return menuListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_list_folders, parent, false);

        return new FolderViewHolder(root);
    }


    /**
     * Holds the folder row's views and reports multi-select details for its position.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder implements ViewHolderWithDetails {

        TextView nameView;
        ImageView iconView;
        TextView counterView;
        RelativeLayout counterContainer;
        TextView counterNewView;
        ImageView menuView;

        FolderViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            iconView = itemView.findViewById(com.appsflyer.R.id.icon);
            counterView = itemView.findViewById(R.id.counter);
            counterContainer = itemView.findViewById(R.id.counter_container);
            counterNewView = itemView.findViewById(R.id.counter_new);
            menuView = itemView.findViewById(R.id.menu);
        }

        @Override
        public ItemDetailsLookup.ItemDetails<String> getItemDetails() {
            // No details while the selection host's list is empty or the holder has no position
            // (getAdapterPosition returns -1).
            if (selectionHost.getSelectedItems().isEmpty() || getAdapterPosition() < 0) {
                return null;
            }

            IMultiSelectItem item = (IMultiSelectItem) selectionHost.getSelectedItems().get(getAdapterPosition());
            // System folders are kept out of multi-selection.
            if (item.isFolder() && item.isSystem()) {
                return null;
            }

            return new MultiSelectItemDetails(getAdapterPosition(), item);
        }
    }
}
