/*
 * Routes RecyclerView work to row handlers kept in a SparseArray keyed by view type. View-type
 * lookup asks each handler in turn whether it matches a position, while holder creation and
 * binding fetch the handler stored under the type. Several accessors cast fixed keys to concrete
 * adapters, key 1 to FolderAdapter and key 9 to TrialBannerAdapter, so setDelegates must supply
 * those entries before those accessors are used.
 */
package app.multiselect;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;

import relay.BundleRelay;

import java.util.List;

import app.mydocs.list2.FolderAdapter;
import app.mydocs.list2.ListState;
import app.mydocs.list2.ProjectRowHandler;
import app.mydocs.list2.RowHandler;
import app.mydocs.list2.TrialBannerAdapter;

public class AdapterDelegateManager {

    /**
     * Keys are view types: createViewHolder and bindViewHolder look up the type returned by
     * getViewType, so each handler must be stored under the type it reports.
     */
    private SparseArray<RowHandler> delegates;
    private boolean useFolders;

    public void setDelegates(SparseArray<RowHandler> delegates) {
        this.delegates = delegates;
    }

    public BundleRelay<Folder> getFolderItems() {
        return ((FolderAdapter) delegates.get(1)).getClickListener();
    }

    public BundleRelay<Folder> getFolderUpdates() {
        return ((FolderAdapter) delegates.get(1)).getMenuListener();
    }

    /**
     * Handlers are tried in ascending key order, since SparseArray keeps keys sorted, and the
     * first match wins, so when two handlers match the lower key decides.
     */
    public int getViewType(List list, int position, long folderId) {
        for (int i = 0; i < delegates.size(); i++) {
            RowHandler delegate = delegates.valueAt(i);
            if (delegate.matches(list, position, folderId, useFolders)) {
                return delegate.getViewType();
            }
        }
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("No delegate found for folder id = " + folderId);
        // With no match the folder id is logged to Crashlytics and view type 2 is used, which then
        // needs a handler stored under key 2 for creation and binding.
        return 2;
    }

    public BundleRelay<Project> getProjectItems() {
        return ((TrialBannerAdapter) delegates.get(9)).getProjectListener();
    }

    public BundleRelay<Project> getProjectUpdates() {
        for (int i = 0; i < delegates.size(); i++) {
            // Returns the listener of the first ProjectRowHandler in key order, or null when none
            // is registered.
            RowHandler delegate = delegates.get(delegates.keyAt(i));
            if (delegate instanceof ProjectRowHandler) {
                return ((ProjectRowHandler) delegate).getProjectListener();
            }
        }
        return null;
    }

    public int getFirstFolderCount() {
        return ((FolderAdapter) delegates.get(1)).selectedPosition;
    }

    /**
     * True when at least one handler is selectable, regardless of whether anything is currently
     * selected.
     */
    public boolean hasSelection() {
        boolean result = false;
        for (int i = 0; i < delegates.size(); i++) {
            RowHandler delegate = delegates.get(delegates.keyAt(i));
            if (delegate.isSelectable()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, ListState list, int position) {
        // An unknown view type fails with IllegalArgumentException instead of leaving the row
        // unbound.
        RowHandler rowHandler = delegates.get(holder.getItemViewType());
        if (rowHandler != null) {
            rowHandler.bind(list, position, holder);
        } else {
            throw new IllegalArgumentException("No delegate found");
        }
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type) {
        RowHandler rowHandler = delegates.get(type);
        if (rowHandler != null) {
            return rowHandler.onCreateViewHolder(parent);
        }
        throw new IllegalArgumentException("No delegate found");
    }

    public void setSelectionHost(SelectionController<Object> handler) {
        for (int i = 0; i < delegates.size(); i++) {
            RowHandler delegate = delegates.get(delegates.keyAt(i));
            // Only MultiSelectDelegate handlers receive the selection host; other handlers never
            // see selection.
            if (delegate instanceof MultiSelectDelegate) {
                ((MultiSelectDelegate) delegate).setSelectionHost(handler);
            }
        }
    }

    public void setUseFolders(boolean useFolders) {
        this.useFolders = useFolders;
    }

    /**
     * Writes straight into the folder adapter's field; the same applies to setFolderCount, whose
     * value getFirstFolderCount reads back.
     */
    public void setFolderFlag(boolean flag) {
        ((FolderAdapter) delegates.get(1)).hideCounts = flag;
    }

    public void setFolderCount(int count) {
        ((FolderAdapter) delegates.get(1)).selectedPosition = count;

    }
}
