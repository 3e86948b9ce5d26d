/*
 * Shows one folder's contents in a RecyclerView backed by DocumentsAdapter and passes row taps to
 * the hosting MyDocsBaseActivity. The host pushes data in through the show and on...Loaded
 * methods. Each of them funnels into setItems, which replaces the adapter's items, reapplies the
 * highlights, updates the counter and swaps the shimmer for the list. The tab title and highlight
 * ids are kept in fields, so values set before the view exists are applied in onCreateView. After
 * onDestroyView the adapter is null, so the update methods do nothing until a new view is created.
 */
package com.dratavo.mydocs.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.data.entity.FoldersWithProjectsStructure;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mydocs.list2.DocumentsAdapter;

import io.reactivex.disposables.CompositeDisposable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The documents of the current folder: its subfolders first, then its projects, under a header
 * with the folder's name. A shimmer stands in for the list until the first load arrives.
 */
public class ProjectsFragment extends Fragment {

    /**
     * Folders whose documents only arrive from others or from the app (inbox, outbox, trash and
     * the like): nothing can be added to them.
     */
    public static final List<Long> specialFolderIds = Arrays.asList(
            Folder.SHARED_WITH_ME_FOLDER_ID,
            Folder.OUT_BOX_SHARE_FOLDER_ID,
            Folder.IN_BOX_FOLDER_ID,
            Folder.IN_BOX_EMAIL_FOLDER_ID,
            Folder.IN_BOX_FAX_FOLDER_ID,
            Folder.IN_BOX_PMAIL_FOLDER_ID,
            Folder.IN_BOX_L2F_FOLDER_ID,
            Folder.OUT_BOX_FOLDER_ID,
            Folder.OUT_BOX_EMAIL_FOLDER_ID,
            Folder.OUT_BOX_L2F_FOLDER_ID,
            Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID,
            Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID_V2,
            Folder.OUT_BOX_SIGN_NOW_FOLDER_ID,
            Folder.SIGNATURE_FOLDER_ID,
            Folder.SUGGESTED_DOCUMENTS_FOLDER_ID,
            Folder.TRASH_BIN_ID);

    /**
     * Views bound by ButterKnife in onCreateView. unbind resets them to null, which is why the
     * methods below check them before use.
     */
    RecyclerView recyclerView;
    RecyclerView shimmerRecyclerView;
    View back;
    View lock;
    View sortIcon;
    TextView folderName;
    TextView counter;
    TextView tabName;
    ShimmerFrameLayout shimmerFrameLayout;
    RelativeLayout stubContainer;
    View dropDownAnchor;
    ViewGroup vgHeader;
    RelativeLayout trialBanner;
    TextView trialDays;

    private Unbinder unbinder;
    private DocumentsAdapter adapter;
    /**
     * Remembered so that a title given before the view exists is shown when onCreateView runs.
     */
    private String selectedTabName;
    /**
     * Ids to mark as selected. They are applied again after every setItemsAndFolder call.
     */
    private long[] highlightIds;
    /**
     * Holds the row-tap subscriptions. clear in onDestroyView disposes them but leaves the
     * container usable for the next view.
     */
    private final CompositeDisposable rowClicks = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_projects, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A new adapter is built for each view and starts with an empty list. The row handlers
        // receive the large_screen resource flag.
        adapter = new DocumentsAdapter.Builder()
                .activity(getActivity())
                .actionsVisible(true)
                .recentActions(false)
                .withRowHandlers(DocumentsAdapter.createRowHandlers(
                        getResources().getBoolean(R.bool.large_screen), true, false))
                .items(new ArrayList<>())
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // a document's row shows its actions, as SearchActivity's list does; a folder's row opens it, as the tabs' do
        rowClicks.add(adapter.getProjectSelectionSecondary().subscribe(this::onProjectClicked));
        rowClicks.add(adapter.getFolderSelection().subscribe(this::onFolderClicked));

        back.setOnClickListener(this::onBackClicked);
        // Applies a tab title that selectTab stored before this view existed.
        if (tabName != null && selectedTabName != null) {
            tabName.setText(selectedTabName);
        }
        if (highlightIds != null) {
            adapter.setSelectedIds(highlightIds);
        }
        // The header shows the session's current folder. The shimmer stays visible until the first
        // setItems call hides it.
        updateFolderHeader(MyDocsSession.getInstance().getCurrentFolder());
        showShimmer();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped together with the views. setItems, clearProjects and the
        // selection methods then return early until onCreateView runs again.
        unbinder.unbind();
        rowClicks.clear();
        adapter = null;
    }

    private void onProjectClicked(Project project) {
        // instanceof is false for a null activity, so a tap that arrives after detaching is
        // ignored.
        if (getActivity() instanceof MyDocsBaseActivity) {
            ((MyDocsBaseActivity) getActivity()).onProjectSelectionChanged(project);
        }
    }

    private void onFolderClicked(Folder folder) {
        if (getActivity() instanceof MyDocsBaseActivity) {
            ((MyDocsBaseActivity) getActivity()).openFolder(folder);
        }
    }

    private void onBackClicked(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Bound to the upgrade button of the trial banner.
     */
    void startPaymentActivity() {
        if (getActivity() instanceof MyDocsBaseActivity) {
            ((MyDocsBaseActivity) getActivity()).launchPayment();
        }
    }

    public void updateFolderHeader(Folder folder) {
        // Before the view exists, or for a null folder, the header is left as it is.
        if (folderName == null || folder == null) {
            return;
        }
        folderName.setText(folder.getName());
        // The lock icon is shown only for encrypted folders.
        lock.setVisibility(Folder.isEncrypted(folder) ? View.VISIBLE : View.GONE);
    }

    /**
     * The tab the folder was opened from, shown under the folder name.
     */
    public void selectTab(String tabTitle) {
        selectedTabName = tabTitle;
        if (tabName != null && tabTitle != null) {
            tabName.setText(tabTitle);
        }
    }

    public void setHighlightIds(long[] ids) {
        highlightIds = ids;
        // Without an adapter the ids are only stored, and onCreateView applies them to the next
        // one.
        if (adapter != null) {
            adapter.setSelectedIds(ids);
        }
    }

    public void showFaxNumber(String faxNumber) {
        // A null or empty fax number leaves the current tab title in place.
        if (tabName != null && !TextUtils.isEmpty(faxNumber)) {
            tabName.setText(faxNumber);
        }
    }

    public void onFoldersLoaded(FoldersWithProjectsStructure structure) {
        showFoldersWithProjects(structure);
    }

    /**
     * The current folder's subfolders, then its projects.
     */
    public void showFoldersWithProjects(FoldersWithProjectsStructure structure) {
        List<Object> items = new ArrayList<>();
        // Requires the session to have a current folder. Its id selects the subfolders and also
        // becomes the adapter's folder.
        long folderId = MyDocsSession.getInstance().getCurrentFolder().getId();
        if (structure.folderStructure != null) {
            // For example, with current folder 5, the subfolders of folder 5 come first and then
            // the project rows. A missing folder or null subFolders adds nothing.
            Folder folder = structure.folderStructure.getFolder(folderId);
            if (folder != null && folder.subFolders != null) {
                items.addAll(folder.subFolders.values());
            }
        }
        if (structure.projectsStructure != null) {
            // asList only wraps rows, and addAll copies its entries into items.
            items.addAll(Arrays.asList(structure.projectsStructure.rows));
        }
        setItems(items, folderId);
    }

    public void onStructureLoaded(ProjectsStructure structure) {
        showProjects(structure);
    }

    public void showProjects(ProjectsStructure structure) {
        // Here the folder id comes from the structure, not from the session.
        setItems(new ArrayList<>(Arrays.asList(structure.rows)), structure.getFolderId());
    }

    public void showProjectList(List<?> projects) {
        setItems(new ArrayList<>(projects), MyDocsSession.getInstance().getCurrentFolder().getId());
    }

    /**
     * Every load passes through here. Highlights are reapplied after the items are replaced, and
     * the counter includes subfolders as well as projects.
     */
    private void setItems(List<Object> items, long folderId) {
        if (adapter == null) {
            return;
        }
        adapter.setItemsAndFolder(items, folderId);
        if (highlightIds != null) {
            adapter.setSelectedIds(highlightIds);
        }
        showCount(items.size());
        hideShimmer();
    }

    public void clearProjects() {
        if (adapter != null) {
            // Empties the list but leaves the counter and the shimmer as they are.
            adapter.setItemsAndFolder(new ArrayList<>(), MyDocsSession.getInstance().getCurrentFolder().getId());
        }
    }

    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the shimmer until the next load arrives.
     */
    public void refresh() {
        showShimmer();
    }

    public void showCount(int count) {
        if (counter != null) {
            counter.setText(String.valueOf(count));
        }
    }

    public boolean isSelectionActive() {
        return adapter != null && adapter.isActive();
    }

    /**
     * Ends a multi-selection, if one is going on.
     */
    public void finishSelection() {
        if (adapter != null && adapter.isActive()) {
            adapter.endSelection();
        }
    }

    /**
     * Does nothing when there is no view. The list is hidden while the placeholder animates.
     */
    private void showShimmer() {
        if (shimmerFrameLayout == null) {
            return;
        }
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        recyclerView.setVisibility(View.GONE);
    }

    public void hideShimmer() {
        if (shimmerFrameLayout == null) {
            return;
        }
        // The animation is stopped before the placeholder is hidden, and the list is shown again.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
