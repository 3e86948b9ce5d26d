/*
 * Builds and binds folder rows for the documents list. Binding takes the title and icon from
 * folderResources when the id is listed and the folder's own name otherwise, sets the new or total
 * counter, and shows the menu only for positive ids. Taps check menuDisabled, update
 * selectedPosition and the single highlighted view, log an analytics event and push the folder
 * into the subjects passed in.
 */
package com.dalreza.adapters;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.databinding.ItemListFoldersBinding;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dalreza.adapters.multiselect.AbstractMultiSelectAdapterDelegate;
import com.dalreza.adapters.multiselect.MultiSelectItemDetails;
import com.dalreza.adapters.multiselect.ViewHolderWithDetails;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

/**
 * Folder rows of the documents list: built-in folders show their fixed title and icon, user
 * folders their name; a tap emits the folder on the click subject and the three-dot menu on the
 * menu subject. Only one folder row is highlighted at a time.
 */
public class FoldersAdapterDelegate extends AbstractMultiSelectAdapterDelegate<IMultiSelectItem> {

    /**
     * Keyed by folder id: the title string and icon of each built-in folder. Any id not listed
     * renders as a user folder.
     */
    public static final LongSparseArray<Pair<Integer, Integer>> folderResources = new LongSparseArray<>();

    static {
        // Several ids share a title or icon; for example, -1 and -9 both show folderEmail. Lookups
        // match the exact id only.
        folderResources.put(-20L, new Pair<>(R.string.folderAllDocuments, R.drawable.folder_all_documents_selector));
        folderResources.put(0L, new Pair<>(R.string.folderUnsorted, R.drawable.folder_unsorted_selector));
        folderResources.put(-14L, new Pair<>(R.string.folderEncrypted, R.drawable.folder_encrypted_selector));
        folderResources.put(-60L, new Pair<>(R.string.folderTemplates, R.drawable.folder_templates_selector));
        folderResources.put(-1L, new Pair<>(R.string.folderEmail, R.drawable.folder_email_selector));
        folderResources.put(-13L, new Pair<>(R.string.folderPMail, R.drawable.folder_p_mail_selector));
        folderResources.put(-11L, new Pair<>(R.string.folderFaxes, R.drawable.folder_faxes_selector));
        folderResources.put(-15L, new Pair<>(R.string.folderL2F, R.drawable.folder_l_2_f_selector));
        folderResources.put(-9L, new Pair<>(R.string.folderEmail, R.drawable.folder_email_selector));
        folderResources.put(-10L, new Pair<>(R.string.folderFaxes, R.drawable.folder_faxes_selector));
        folderResources.put(-7L, new Pair<>(R.string.folderSharedWithMe, R.drawable.folder_shared_with_me_selector));
        folderResources.put(-3L, new Pair<>(R.string.folderS2S, R.drawable.folder_s_2_s_selector));
        folderResources.put(-17L, new Pair<>(R.string.folderL2F, R.drawable.folder_l_2_f_selector));
        folderResources.put(-2L, new Pair<>(R.string.folderSharedWithMe2, R.drawable.folder_shared_with_me_selector));
        folderResources.put(-4L, new Pair<>(R.string.folderSignRequest, R.drawable.folder_sign_request_selector));
        folderResources.put(-35L, new Pair<>(R.string.folderUSPS, R.drawable.folder_usps_selector));
        // These four entries use the cloud storage names and logos rather than folder selectors.
        folderResources.put(-33L, new Pair<>(R.string.add_new_form_dialog_cloud_dropbox, R.drawable.l2f_ic_dropbox));
        folderResources.put(-34L, new Pair<>(R.string.add_new_form_dialog_cloud_google, R.drawable.l2f_ic_googledrive));
        folderResources.put(-36L, new Pair<>(R.string.add_new_form_dialog_cloud_box, R.drawable.l2f_ic_box));
        folderResources.put(-37L, new Pair<>(R.string.add_new_form_dialog_cloud_onedrive, R.drawable.one_drive_icon_new_design));
        folderResources.put(-12L, new Pair<>(R.string.folderSuggestedDocuments, R.drawable.suggested_documents));
        folderResources.put(-38L, new Pair<>(R.string.folderSmart, R.drawable.smart_folder));
    }

    /**
     * Filled by the inject call in the constructor.
     */
    @Inject
    GAManager analyticsManager;

    /**
     * Starts at 0, so with a selectable background the first row shows as highlighted until
     * another row is tapped.
     */
    public int selectedPosition;
    /**
     * Read at bind and click time, so rows must be rebound for a change to show as dimmed or
     * disabled.
     */
    public boolean menuDisabled;

    private final PublishSubject<Folder> folderClickListener;
    private final PublishSubject<Folder> menuClickListener;
    private final boolean hasSelectableBackground;
    /**
     * The view currently highlighted. Holders are recycled, so at bind time the position, not this
     * view, decides selection.
     */
    private View selectedView;

    public FoldersAdapterDelegate(PublishSubject<Folder> folderClickListener, PublishSubject<Folder> menuClickListener,
                                  boolean hasSelectableBackground, boolean isMultiSelectPossible) {
        super(isMultiSelectPossible);
        this.folderClickListener = folderClickListener;
        this.menuClickListener = menuClickListener;
        this.hasSelectableBackground = hasSelectableBackground;
        // appComponent is set in the application's onCreate; if it is still null, this call
        // throws.
        DrataVoApplication.appComponent.inject(this);
    }

    public PublishSubject<Folder> getFolderClickListener() {
        return folderClickListener;
    }

    public PublishSubject<Folder> getMenuClickListener() {
        return menuClickListener;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_FOLDER;
    }

    @Override
    public boolean isForViewType(List<Object> items, int position, long folderId, boolean isSearchMode) {
        // Only the item's class matters; folderId and search mode are ignored.
        return items.get(position) instanceof Folder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FolderViewHolder(ItemListFoldersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DatasetWrapper datasetWrapper, int position, RecyclerView.ViewHolder holder) {
        final FolderViewHolder folderHolder = (FolderViewHolder) holder;
        final ItemListFoldersBinding binding = folderHolder.binding;
        final Folder folder = (Folder) datasetWrapper.getDataset().get(position);

        // Disabled rows still bind fully; only their enabled state and the icon's alpha change.
        folderHolder.itemView.setEnabled(!menuDisabled);
        folderHolder.itemView.setOnClickListener(v -> onFolderClicked(position, folderHolder, folder));

        // Keyed by getId. An id missing from the table renders as a user folder, with the shared
        // icon when the folder is shared.
        Pair<Integer, Integer> resources = folderResources.get(folder.getId());
        if (resources != null) {
            binding.name.setText(resources.first);
            binding.icon.setImageResource(resources.second);
        } else {
            binding.name.setText(folder.name);
            binding.icon.setImageResource(folder.isShared() ? R.drawable.folder_shared : R.drawable.folder_custom_selector);
        }
        binding.icon.setAlpha(menuDisabled ? .5f : 1f);

        // More than 99 new documents show as "99+".
        if (folder.count.newProjects > 0) {
            binding.counterNew.setVisibility(View.VISIBLE);
            binding.counter.setVisibility(View.GONE);
            // For example, 150 new documents show "99+" and 7 show "7"; the total counter is
            // hidden while there are any new ones.
            binding.counterNew.setText(folder.count.newProjects > 99 ? "99+" : String.valueOf(folder.count.newProjects));
        } else if (folder.count.totalProjects > 0) {
            // Reached only when there are no new documents: 0 new and 12 total shows "12" in the
            // plain counter.
            binding.counter.setText(String.valueOf(folder.count.totalProjects));
            binding.counter.setVisibility(View.VISIBLE);
            binding.counterNew.setVisibility(View.GONE);
        } else {
            binding.counter.setVisibility(View.GONE);
            binding.counterNew.setVisibility(View.GONE);
        }

        // Only user folders (positive ids) get the three-dot menu; without it the counters get
        // right padding to fill the gap.
        int rightPadding;
        // The inherited show3dotMenu flag must be set as well as the id being positive.
        if (show3dotMenu && folder.getId() > 0) {
            binding.menu.setVisibility(View.VISIBLE);
            rightPadding = 0;
            binding.menu.setOnClickListener(v -> onMenuClicked(folder));
        } else {
            binding.menu.setVisibility(View.GONE);
            // The dimension comes back as a float in pixels and is cut to an int.
            rightPadding = (int) folderHolder.itemView.getContext().getResources().getDimension(R.dimen.counters_right_padding);
        }
        binding.counterContainer.setPadding(0, 0, rightPadding, 0);

        if (hasSelectableBackground) {
            // Checked again on every bind, because a recycled holder may still carry the highlight
            // from another position.
            updateSelection(folderHolder, position);
        }

        // The base delegate's binding runs after this row's own views are set.
        super.onBindViewHolder(datasetWrapper, position, holder);
    }

    private void onFolderClicked(int position, FolderViewHolder folderHolder, Folder folder) {
        if (menuDisabled) return;
        // Set before updateSelection, so the tapped row passes its position check and takes the
        // highlight.
        selectedPosition = position;
        if (hasSelectableBackground) {
            updateSelection(folderHolder, position);
        }
        // User folder names are not logged: every positive id reports the same label.
        analyticsManager.eventAction("folder_click", folder.id > 0 ? "Custom Folder" : folder.name);
        // Emitted after the analytics call; subscribers receive the Folder object itself.
        folderClickListener.onNext(folder);
    }

    private void onMenuClicked(Folder folder) {
        // The menu button is a view of its own, and disabling the row does not disable it, so the
        // flag is checked here.
        if (menuDisabled) return;
        menuClickListener.onNext(folder);
    }

    /**
     * Only one row is selected at a time: selecting one clears the previously selected view.
     */
    private void updateSelection(FolderViewHolder holder, int position) {
        final View itemView = holder.itemView;
        // Selecting a row clears the previous view first. For example, tapping row 3 after row 1
        // unselects row 1's view, selects row 3's and remembers it.
        if (selectedPosition == position) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            itemView.setSelected(true);
            selectedView = itemView;
        } else {
            // A recycled view that once showed the selected row is cleared when it is bound to
            // another position.
            itemView.setSelected(false);
        }
    }

    class FolderViewHolder extends RecyclerView.ViewHolder implements ViewHolderWithDetails {

        final ItemListFoldersBinding binding;

        FolderViewHolder(@NonNull ItemListFoldersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Returns null for system folders and for unbound rows, which keeps them out of selection.
         */
        @Override
        public ItemDetailsLookup.ItemDetails<String> getItemDetails() {
            // getAdapterPosition is -1 for a holder with no bound position, so the list lookup is
            // skipped.
            if (parentAdapterProvider.getItems().isEmpty() || getAdapterPosition() < 0) {
                return null;
            }
            IMultiSelectItem item = (IMultiSelectItem) parentAdapterProvider.getItems().get(getAdapterPosition());
            if (item.isSystem()) {
                return null;
            }
            // The details carry the current adapter position and the item, both read fresh on each
            // call.
            return new MultiSelectItemDetails(getAdapterPosition(), item);
        }
    }
}
