/*
 * Drives a RecyclerView list that mixes folders, projects, titles and banners by sending each
 * adapter callback to a delegate chosen by view type and held in an AdapterDelegatesManager. A
 * Builder collects the delegates and the 3-dot menu flags, applies the flags when build() runs and
 * creates the adapter. setData and addData replace the list held by the inherited datasetWrapper,
 * diff it against the old list and refresh the multi-select key provider. Folder lookups scan that
 * same list. Click streams are PublishSubjects obtained from the manager.
 */
package com.dalreza.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.SortListBuilder;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dalreza.adapters.multiselect.AbstractMultiSelectAdapter;
import com.dalreza.adapters.multiselect.AdapterDelegatesManager;
import com.dalreza.adapters.multiselect.ViewCallback;
import com.utils.diffutils.FoldersProjectAdapterDiffUtilsCallbacks;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FolderProjectAdapter extends AbstractMultiSelectAdapter<IMultiSelectItem> {

    public static final String TAG = "FolderProjectAdapter";
    /**
     * Holds the delegates keyed by view type; view-type, create and bind calls are all forwarded
     * to it.
     */
    private AdapterDelegatesManager adapterDelegatesManager = new AdapterDelegatesManager();
    /**
     * Optional; when null, turning multi-select on or off leaves the add button alone.
     */
    private AddFabController buttonController;

    /**
     * Setters may be called in any order, because the 3-dot flags only reach the delegates inside
     * build() and then apply to the delegates registered at that moment.
     */
    public static final class Builder {
        private Activity activity;
        private List<Object> dataset;
        private SparseArray<AdapterDelegate> delegates;
        private AddFabController addFabController;
        private ViewCallback multiSelectViewCallback;
        private boolean showProjects3Dot;
        private boolean showFolders3Dot;

        public Builder setActivity(Activity val) {
            activity = val;
            return this;
        }

        public Builder setDataset(List<Object> val) {
            dataset = val;
            return this;
        }

        /**
         * Keys by getViewType(), so a second delegate with the same view type replaces the first
         * one.
         */
        public Builder addDelegate(AdapterDelegate val) {
            if (delegates == null) {
                delegates = new SparseArray<>();
            }
            delegates.put(val.getViewType(), val);
            return this;
        }

        public Builder addDelegates(List<AdapterDelegate> val) {
            if (delegates == null) {
                delegates = new SparseArray<>();
            }
            for (AdapterDelegate delegate : val) {
                delegates.put(delegate.getViewType(), delegate);
            }
            return this;
        }

        public Builder setAddFabController(AddFabController val) {
            addFabController = val;
            return this;
        }

        public Builder setMultiSelectViewCallback(ViewCallback val) {
            multiSelectViewCallback = val;
            return this;
        }

        public Builder setShowProjects3Dot(boolean val) {
            showProjects3Dot = val;
            return this;
        }

        public Builder setShowFolders3Dot(boolean val) {
            showFolders3Dot = val;
            return this;
        }

        /**
         * Requires at least one delegate to have been added, because only the add methods create
         * the map. A view type with no registered delegate is skipped.
         */
        public FolderProjectAdapter build() {
            // view types 5, 3 and 2 show projects, view type 1 shows folders
            if (delegates.get(5) != null) {
                delegates.get(5).show3dotMenu(showProjects3Dot);
            }
            if (delegates.get(3) != null) {
                delegates.get(3).show3dotMenu(showProjects3Dot);
            }
            if (delegates.get(2) != null) {
                delegates.get(2).show3dotMenu(showProjects3Dot);
            }
            if (delegates.get(1) != null) {
                delegates.get(1).show3dotMenu(showFolders3Dot);
            }
            return new FolderProjectAdapter(activity, dataset, delegates, addFabController, multiSelectViewCallback);
        }

    }

    private FolderProjectAdapter(Activity activity, List<Object> dataset, SparseArray<AdapterDelegate> delegates,
                                 AddFabController addFabController, ViewCallback multiSelectViewCallback) {
        super(dataset, multiSelectViewCallback, activity);
        // Copies the builder's view-type map into the manager, which then resolves view types for
        // this adapter.
        adapterDelegatesManager.addDelegates(delegates);
        this.buttonController = addFabController;
    }

    @Override
    protected String getSelectionId() {
        return "multiSelectId";
    }

    @Override
    public int getItemViewType(int position) {
        // The manager picks the type from the list, the position and the current folder id, so the
        // folder id stored by setData or addData decides which delegate renders a row.
        return adapterDelegatesManager.getItemViewType(datasetWrapper.getDataset(), position, datasetWrapper.getFolderId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapterDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The delegate binds the row content first. The window's decor view padding is then zeroed
        // on every bind while the activity is still reachable, and the superclass bind runs last.
        adapterDelegatesManager.onBindViewHolder(holder, datasetWrapper, position);
        if (activityWeakReference.get() != null) {
            activityWeakReference.get().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public boolean isMultiSelectAvailable() {
        // Whether multi-select is offered is decided through the manager, not by this adapter.
        return adapterDelegatesManager.isMultiSelectAvailable();
    }

    /**
     * Enabling and disabling multi-select move the add button in opposite directions: enabling
     * hides it and disabling shows it again.
     */
    @Override
    protected void doOnMultiSelectDisable() {
        if (buttonController != null) {
            buttonController.showBtn();
        }
    }

    @Override
    protected void doOnMultiSelectEnable() {
        if (buttonController != null) {
            buttonController.hideBtn();
        }
    }

    @Override
    protected void initCustomStaffForMultiSelect() {
        // Registers this adapter with the manager when the base class sets up multi-select.
        adapterDelegatesManager.setAdapterProvider(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return datasetWrapper.getDataset() != null ? datasetWrapper.getDataset().size() : 0;
    }

    /**
     * True only when the first item is the string header "RECENT DOCUMENTS" and the session's
     * selected tab id is 0. A null or empty list gives false.
     */
    private boolean hasRecents(List newData) {
        return (newData != null)
                && (!newData.isEmpty())
                && (newData.get(0) instanceof String)
                && newData.get(0).equals("RECENT DOCUMENTS") &&
                MyDocsSession.INSTANCE.getCurrentSelectedTabId() == 0;
    }

    /**
     * Order matters here. The recents flag and the folder's sort order are stored before rows are
     * bound, and the diff is computed while datasetWrapper still holds the old list, because the
     * callback compares the new list against the old one.
     */
    @Override
    public void setData(List newData, long folderId) {
        boolean hasRecents = hasRecents(newData);
        adapterDelegatesManager.setHasRecents(hasRecents);

        SortListBuilder.SortOrder sortOrder = SortListBuilder.getSortOrderForFolder(folderId);
        datasetWrapper.setSortOrder(sortOrder);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FoldersProjectAdapterDiffUtilsCallbacks(newData, datasetWrapper.getDataset()));

        // The new list and its folder id are stored only after the diff is computed.
        datasetWrapper.setDataset(newData);
        datasetWrapper.setFolderId(folderId);
        notifyDataSetChanged();
        diffResult.dispatchUpdatesTo(this);

        // Gives the key provider the new list so selection keys match the rows now shown; this
        // step is skipped while the provider is null.
        if (multiSelectItemKeyProvider != null) {
            multiSelectItemKeyProvider.setItems(datasetWrapper.getDataset());
        }
    }

    /**
     * Appends newData to a copy of the current list, so the old list stays unchanged for the diff.
     * For example, 3 rows plus 2 new items become a 5-item list whose first 3 items are the old
     * ones. The recents flag and the sort order from the last setData are kept.
     */
    @Override
    public void addData(List newData, long folderId) {
        List newDataset = new ArrayList(this.datasetWrapper.getDataset());
        newDataset.addAll(newData);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FoldersProjectAdapterDiffUtilsCallbacks(newDataset, datasetWrapper.getDataset()));

        datasetWrapper.setDataset(newDataset);
        datasetWrapper.setFolderId(folderId);
        diffResult.dispatchUpdatesTo(this);

        if (multiSelectItemKeyProvider != null) {
            multiSelectItemKeyProvider.setItems(datasetWrapper.getDataset());
        }
    }

    /**
     * Each getter returns the subject held by the manager. A PublishSubject only delivers events
     * emitted after subscription, so subscribe before rows can be clicked.
     */
    public PublishSubject<Folder> getFolderClickListener() {
        return adapterDelegatesManager.getFolderClickListener();
    }

    public PublishSubject<Project> getProjectClickListener() {
        return adapterDelegatesManager.getProjectClickListener();
    }

    public PublishSubject<Folder> getFolderMenuClickListener() {
        return adapterDelegatesManager.getFolderMenuClickListener();
    }

    public PublishSubject<Project> getPaymentBannerClickListener() {
        return adapterDelegatesManager.getPaymentBannerClickListener();
    }

    /**
     * Receives hideBtn when multi-select turns on and showBtn when it turns off.
     */
    public interface AddFabController {
        void showBtn();

        void hideBtn();
    }

    /**
     * Linear scan that stops at the first Project; an empty list gives false.
     */
    public boolean hasProjects() {
        List<Object> dataset = datasetWrapper.getDataset();
        for (Object object : dataset) {
            if (object instanceof Project) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the position stored in the manager; it is not derived from the list.
     */
    public int getSelectedPosition() {
        return adapterDelegatesManager.getSelectedPosition();
    }

    /**
     * Selects the first Folder whose id matches. If no folder matches, the stored selection stays
     * as it was. indexOf returns the index of the first element equal to the match.
     */
    public void setSelectedFolderId(long folderId) {
        List<Object> dataset = datasetWrapper.getDataset();
        for (Object object : dataset) {
            if (object instanceof Folder) {
                if (((Folder)object).getId() == folderId) {
                    setSelectedPosition(dataset.indexOf(object));
                    break;
                }
            }
        }
    }

    /**
     * Same search as setSelectedFolderId, but returns the position instead of storing it. A miss
     * returns 0, which is also a valid position, so callers cannot tell a miss from a match in the
     * first row.
     */
    public int getSelectedPosition(long folderId) {
        List<Object> dataset = datasetWrapper.getDataset();
        for (Object object : dataset) {
            if (object instanceof Folder) {
                if (((Folder)object).getId() == folderId) {
                    return dataset.indexOf(object);
                }
            }
        }
        return 0;
    }

    public void setSelectedPosition(int position) {
        adapterDelegatesManager.setSelectedPosition(position);
    }

    /**
     * Reads the stored position and resolves it with the fallback rules of
     * getSelectedOrDefaultFolder.
     */
    public Folder getSelectedFolder() {
        int folderPos = adapterDelegatesManager.getSelectedPosition();
        return getSelectedOrDefaultFolder(folderPos);
    }

    /**
     * Returns the first Folder in list order, or null when the list holds no folder.
     */
    private Folder getDefaultFolder() {
        List<Object> dataset = datasetWrapper.getDataset();
        for (Object object : dataset) {
            if (object instanceof Folder) {
                return (Folder) object;
            }
        }
        return null;
    }

    @Nullable
    public Folder getSelectedOrDefaultFolder(int selectedPos) {
        List<Object> dataset = datasetWrapper.getDataset();
        Folder resultFolder = null;
        if (dataset.size() > 0 && dataset.size() > selectedPos) {
            Object folderItem = dataset.get(selectedPos);
            if (folderItem instanceof Folder) {
                resultFolder = (Folder) folderItem;
            } else {
                resultFolder = getDefaultFolder();
            }
        }
        return resultFolder;
    }

    public void setMenuDisabled(boolean menuDisabled) {
        adapterDelegatesManager.setMenuDisabled(menuDisabled);
    }

    /**
     * Persists the ids through HighlightDataSingleton, which the L2F delegate reads while binding;
     * null or empty clears all highlights. No notify call follows, so rows already on screen keep
     * their background until they are rebound.
     */
    public void setHighlightedProjects(long[] projectIds) {
        HighlightDataSingleton.getInstance().setSelectionIds(projectIds);
    }

    /**
     * Passes one flag for both project and folder multi-select.
     */
    public static List<AdapterDelegate> getDelegates(boolean hasSelectableBackground, boolean isTagsClickDisabled,
                                                     boolean isMultiselectPossible) {
        return getDelegates(hasSelectableBackground, isTagsClickDisabled,
                isMultiselectPossible, isMultiselectPossible);
    }

    /**
     * Builds a new set of delegates on each call. All project-row delegates, the recents row
     * included, share one PublishSubject, so a project click from any of them arrives on the same
     * stream. The payment banner and folder delegates each get new subjects of their own.
     */
    public static List<AdapterDelegate> getDelegates(boolean hasSelectableBackground, boolean isTagsClickDisabled,
                                                     boolean isMultiSelectProjectPossible,
                                                     boolean isMultiSelectFoldersPossible) {
        List<AdapterDelegate> delegates = new ArrayList<>();

        final PublishSubject<Project> projectPublishSubject = PublishSubject.create();
        TwoLineProjectsAdapterDelegate twoLineProjectsAdapterDelegate =
                new TwoLineProjectsAdapterDelegate(projectPublishSubject, hasSelectableBackground, isMultiSelectProjectPossible);
        // Only the two-line project delegate receives the tags-click flag.
        twoLineProjectsAdapterDelegate.setTagsClickDisabled(isTagsClickDisabled);
        delegates.add(twoLineProjectsAdapterDelegate);
        delegates.add(new L2FInboxAdapterDelegate(projectPublishSubject, hasSelectableBackground, isMultiSelectProjectPossible));
        delegates.add(new S2SGroupAdapterDelegate(projectPublishSubject, hasSelectableBackground, isMultiSelectProjectPossible));
        delegates.add(new InboxOutboxUniversalAdapterDelegate(projectPublishSubject, hasSelectableBackground, isMultiSelectProjectPossible));
        delegates.add(new UPSPAdapterDelegate(projectPublishSubject, hasSelectableBackground, isMultiSelectProjectPossible));
        delegates.add(new RecentsAdapterDelegate(projectPublishSubject, hasSelectableBackground));
        delegates.add(new TitleAdapterDelegate());
        delegates.add(new PaymentTrialAdapterDelegate(PublishSubject.create(), hasSelectableBackground));
        delegates.add(new FoldersAdapterDelegate(PublishSubject.create(), PublishSubject.create(),
                hasSelectableBackground, isMultiSelectFoldersPossible));

        return delegates;
    }

}
