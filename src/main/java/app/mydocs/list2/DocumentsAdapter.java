/*
 * RecyclerView adapter for a documents list that holds folders, projects and other rows. It hands
 * each row's view type, view holder creation and binding to RowHandler objects held by an
 * AdapterDelegateManager. The Builder collects handlers keyed by view type, pushes action
 * visibility and selection mode into them, and then constructs the adapter; createRowHandlers
 * supplies the usual set. Lists arrive through setItemsAndFolder (replace) or updateItems (append)
 * and go into the inherited itemListHolder together with the folder id and sort order, which
 * handlers read while binding. Selection entry and exit go to an optional SelectionListener, and
 * doOnAttach defers one action until a row other than view type 0 is attached.
 */
package app.mydocs.list2;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;

import relay.BundleRelay;

import app.multiselect.AdapterDelegateManager;
import app.multiselect.MultiSelectActions;
import app.multiselect.MultiSelectAdapter;

import id.SortOrders;

import java.util.ArrayList;
import java.util.List;

import com.utils.diffutils.FoldersProjectAdapterDiffUtilsCallbacks;

public class DocumentsAdapter extends MultiSelectAdapter<IMultiSelectItem> {
    /**
     * Callback pair the adapter calls from onSelectionEntered and onSelectionExited; a null
     * listener is allowed and simply ignored.
     */
    public interface SelectionListener {
        void onSelectionStart();

        void onSelectionEnd();
    }

    public static final class Builder {

        private Activity activity;
        private List<Object> items;
        private SparseArray<RowHandler> rowHandlers;
        private SelectionListener listener;
        private MultiSelectActions selectionProvider;
        private boolean recentActionsVisible;
        private boolean actionsVisible;
        /**
         * Boxed on purpose: null means enableSelection was never called, so build leaves each
         * handler's own selection mode untouched.
         */
        private Boolean selectionEnabled;

        /**
         * Handlers are keyed by their view type, so a later handler with the same type replaces an
         * earlier one, and repeated calls add to the same map rather than starting over.
         */
        public Builder withRowHandlers(List<RowHandler> rowHandlers) {
            if (this.rowHandlers == null) {
                this.rowHandlers = new SparseArray<>();
            }
            for (RowHandler handler : rowHandlers) {
                this.rowHandlers.put(handler.getViewType(), handler);
            }
            return this;
        }

        /**
         * Precondition: withRowHandlers must run before build, because rowHandlers is read here
         * with no null check.
         */
        public DocumentsAdapter build() {
            // View types 5, 3 and 2 follow actionsVisible, while type 1 follows
            // recentActionsVisible; types with no registered handler are skipped.
            // StatusIconRowHandler (type 5) turns actions off in its constructor, but this call
            // replaces that with actionsVisible.
            if (rowHandlers.get(5) != null) {
                rowHandlers.get(5).setActionsVisible(actionsVisible);
            }
            if (rowHandlers.get(3) != null) {
                rowHandlers.get(3).setActionsVisible(actionsVisible);
            }
            if (rowHandlers.get(2) != null) {
                rowHandlers.get(2).setActionsVisible(actionsVisible);
            }
            if (rowHandlers.get(1) != null) {
                rowHandlers.get(1).setActionsVisible(recentActionsVisible);
            }
            if (selectionEnabled != null) {
                // Every registered handler that is a ProjectRowHandler gets the same selection
                // mode, which decides in bindTags whether tapping the tag dots opens the tags
                // screen.
                for (int i = 0; i < rowHandlers.size(); i++) {
                    if (rowHandlers.valueAt(i) instanceof ProjectRowHandler) {
                        ((ProjectRowHandler) rowHandlers.valueAt(i)).setSelectionMode(selectionEnabled);
                    }
                }
            }
            return new DocumentsAdapter(activity, items, rowHandlers, listener, selectionProvider);
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder listener(SelectionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder items(List<Object> items) {
            this.items = items;
            return this;
        }

        public Builder selectionProvider(MultiSelectActions provider) {
            this.selectionProvider = provider;
            return this;
        }

        public Builder recentActions(boolean recentActionsVisible) {
            this.recentActionsVisible = recentActionsVisible;
            return this;
        }

        public Builder actionsVisible(boolean actionsVisible) {
            this.actionsVisible = actionsVisible;
            return this;
        }

        public Builder enableSelection(boolean selectionEnabled) {
            this.selectionEnabled = selectionEnabled;
            return this;
        }

    }

    /**
     * Owns the view-type handlers and the folder, project and selection state that most public
     * methods below read or change.
     */
    private AdapterDelegateManager helper = new AdapterDelegateManager();
    private SelectionListener selectionListener;
    private Runnable attachAction;

    private DocumentsAdapter(Activity activity, List<Object> items, SparseArray<RowHandler> rowHandlers, SelectionListener listener, MultiSelectActions selectionProvider) {
        super(items, selectionProvider, activity);
        this.helper.setDelegates(rowHandlers);
        selectionListener = listener;
    }

    public static List<RowHandler> createRowHandlers(
            final boolean singleSelect,
            final boolean selectionModeEnabled,
            final boolean isItemSelectable) {
        // The three-argument form reuses isItemSelectable as highlightSelection for the folder
        // rows.
        return createRowHandlers(singleSelect, selectionModeEnabled, isItemSelectable, isItemSelectable);
    }

    public static List<RowHandler> createRowHandlers(
            final boolean singleSelect,
            final boolean selectionModeEnabled,
            final boolean isItemSelectable,
            final boolean highlightSelection) {
        List<RowHandler> result = new ArrayList<>();
        // The five project-row handlers share this one relay, so a project click in any of them is
        // emitted on the same stream. The trial banner and the folder handler get relays of their
        // own.
        BundleRelay<Project> projectBundleRelay = BundleRelay.create();
        ProjectRowHandler projectAdapter = new ProjectListAdapter(projectBundleRelay, singleSelect, isItemSelectable);
        // Only this first handler gets selectionModeEnabled here; the others keep their default
        // until the Builder's enableSelection applies a mode to every ProjectRowHandler.
        projectAdapter.setSelectionMode(selectionModeEnabled);
        result.add(projectAdapter);
        result.add(new L2fInboxAdapter(projectBundleRelay, singleSelect, isItemSelectable));
        result.add(new S2sProjectAdapter(projectBundleRelay, singleSelect, isItemSelectable));
        result.add(new SentProjectAdapter(projectBundleRelay, singleSelect, isItemSelectable));
        result.add(new StatusIconRowHandler(projectBundleRelay, singleSelect, isItemSelectable));
        result.add(new AllDocumentsAdapter(projectBundleRelay, singleSelect));
        result.add(new TitleAdapter());
        result.add(new TrialBannerAdapter(BundleRelay.create(), singleSelect));
        result.add(new FolderAdapter(BundleRelay.create(), BundleRelay.create(), singleSelect, highlightSelection));
        return result;
    }

    private boolean isRecentDocuments(List items) {
        // True only when the list starts with the exact string "RECENT DOCUMENTS" and the
        // session's selected tab id is 0. An empty or null list gives false.
        return items != null && !items.isEmpty() && items.get(0) instanceof String && items.get(0).equals("RECENT DOCUMENTS") && MyDocsSession.INSTANCE.getCurrentSelectedTabId() == 0;
    }

    @Override
    public boolean isSelectionEnabled() {
        return helper.hasSelection();
    }

    public void updateItems(List items, long folderId) {
        // Appends rather than replaces: the new items go after a copy of the current list, the
        // diff is computed against the old list, and only then is the holder updated, so the diff
        // still sees the old contents. Example: with 20 items held and 10 passed, the list becomes
        // 30 and the diff reports the added rows.
        List<Object> joinedList = new ArrayList<>(itemListHolder.getItems());
        joinedList.addAll(items);
        DiffUtil.DiffResult res = DiffUtil.calculateDiff(new FoldersProjectAdapterDiffUtilsCallbacks(joinedList, itemListHolder.getItems()));
        itemListHolder.setItems(joinedList);
        itemListHolder.setFolderId(folderId);
        res.dispatchUpdatesTo(this);
        // The superclass's key provider, when present, is re-pointed at the new list so selection
        // keys line up with positions.
        if (keyProvider != null) {
            keyProvider.setItems(itemListHolder.getItems());
        }
    }

    public void cancelPending() {
        if (tutorial != null) {
            tutorial.hide();
        }
    }

    public BundleRelay<Folder> getFolderSelection() {
        return helper.getFolderItems();
    }

    public BundleRelay<Folder> getFolderSelectionSecondary() {
        return helper.getFolderUpdates();
    }

    public BundleRelay<Project> getProjectSelection() {
        return helper.getProjectItems();
    }

    public BundleRelay<Project> getProjectSelectionSecondary() {
        return helper.getProjectUpdates();
    }

    public Folder getCurrentFolder() {
        // The helper's folder count is used as a position. folderAt returns the Folder at that
        // position, or the first Folder in the list if that row is something else.
        int pos = helper.getFirstFolderCount();
        return folderAt(pos);
    }

    public Folder folderAt(int position) {
        List<Object> items = itemListHolder.getItems();
        // Out-of-range positions give null. Example: position 5 on a 3-item list returns null,
        // while position 1 holding a Project falls back to findFolder.
        if (items.size() > 0 && items.size() > position) {
            Object item = items.get(position);
            if (item instanceof Folder) {
                return (Folder) item;
            } else {
                return findFolder();
            }
        }
        return null;
    }

    private Folder findFolder() {
        for (Object item : itemListHolder.getItems()) {
            if (item instanceof Folder) {
                return (Folder) item;
            }
        }
        return null;
    }

    public int getCurrentPosition() {
        return helper.getFirstFolderCount();
    }

    /**
     * Returns 0 when no folder has the id, which cannot be told apart from a match at index 0.
     * indexOf gives the first element equal to the match.
     */
    public int indexOfFolder(long folderId) {
        List<Object> items = itemListHolder.getItems();
        for (Object item : items) {
            if (item instanceof Folder && ((Folder) item).getId() == folderId) {
                return items.indexOf(item);
            }
        }
        return 0;
    }

    public boolean hasProjects() {
        for (Object item : itemListHolder.getItems()) {
            if (item instanceof Project) {
                return true;
            }
        }
        return false;
    }


    public boolean isTutorialShown() {
        return tutorial != null && tutorial.isShown();
    }


    public void setItemsAndFolder(List items, long folderId) {
        // Runs before the list is stored: folder mode is chosen from the new items, and the sort
        // order is loaded for the new folder so that handlers see both when they bind.
        helper.setUseFolders(isRecentDocuments(items));
        final SortOrders.SortOrder order = SortOrders.loadFolderSortOrder(folderId);
        itemListHolder.setSelectedItem(order);
        // The diff is computed while the holder still holds the old list. setItems then replaces
        // the list, and the folder id is updated before the rows are refreshed.
        final DiffUtil.DiffResult res = DiffUtil.calculateDiff(new FoldersProjectAdapterDiffUtilsCallbacks(items, itemListHolder.getItems()));
        itemListHolder.setItems(items);
        itemListHolder.setFolderId(folderId);
        notifyDataSetChanged();
        res.dispatchUpdatesTo(this);
        if (keyProvider != null) {
            keyProvider.setItems(itemListHolder.getItems());
        }
    }

    public void setSelectedIds(long[] ids) {
        HighlightPrefs.getInstance().saveIds(ids);
    }

    public void setSelectionEnabled(boolean enabled) {
        helper.setFolderFlag(enabled);
    }

    /**
     * Does nothing when no folder has the id; otherwise the first matching folder's position
     * becomes the helper's folder count.
     */
    public void selectFolderById(long folderId) {
        List<Object> items = itemListHolder.getItems();
        for (Object item : items) {
            if (item instanceof Folder && ((Folder) item).getId() == folderId) {
                selectPosition(items.indexOf(item));
                break;
            }
        }
    }

    public void selectPosition(int position) {
        helper.setFolderCount(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemListHolder.getItems() != null ? itemListHolder.getItems().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return helper.getViewType(itemListHolder.getItems(), position, itemListHolder.getFolderId());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int pos) {
        // The helper binds the row through its handler first, then the superclass does its own
        // binding. While the activity reference is still set, the window decor view's padding is
        // reset to zero on every bind.
        helper.bindViewHolder(rowHolder, itemListHolder, pos);
        if (activityRef.get() != null) {
            activityRef.get().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        super.onBindViewHolder(rowHolder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return helper.createViewHolder(parent, viewType);
    }

    /**
     * Selection exit calls onSelectionEnd and selection entry calls onSelectionStart.
     */
    @Override
    protected void onSelectionExited() {
        if (selectionListener != null) {
            selectionListener.onSelectionEnd();
        }
    }

    @Override
    protected void onSelectionEntered() {
        if (selectionListener != null) {
            selectionListener.onSelectionStart();
        }
    }

    /**
     * Runs the action once the first row that is not a title is attached to the window, after
     * that layout pass: the action may look at the rows on screen.
     */
    public void doOnAttach(Runnable action) {
        attachAction = action;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The action is cleared before it is posted, so it runs once, on the first attached row
        // whose view type is not 0. Posting it to the RecyclerView defers it until the current
        // layout pass ends.
        if (attachAction != null && holder.getItemViewType() != 0) {
            Runnable action = attachAction;
            attachAction = null;
            recyclerRef.get().post(action);
        }
    }

    @Override
    protected String getSelectionKey() {
        return "multiSelectId";
    }

    @Override
    protected void onSelectionReady() {
        // Once the superclass reports that selection is ready, the helper gets this adapter as its
        // selection host.
        helper.setSelectionHost(this);
    }

}
