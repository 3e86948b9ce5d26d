/*
 * Shows one tab's folders in a RecyclerView through a FolderProjectAdapter, with the tab id read
 * from the fragment's arguments. For the MyBox tab on smaller screens it merges a recent projects
 * section, which may include a trial banner, and a folders section into one list, each with a
 * header string; other tabs and large screens show folders only. The adapter's click streams are
 * subscribed into a CompositeDisposable and forwarded to the host activity, which must be a
 * MyDocsActivity for folder clicks and refresh. The selected position per tab is stored in
 * MyDocsSession, so a large screen tab can reopen its folder when it becomes visible again.
 */
package com.dratavo.mydocs.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.utils.DividerItemDecoration;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.activity.AbsMyDocsActivity;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.activity.OnProjectSelectedListener;
import com.dratavo.mydocs.adapter.OnMenuClickListener;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.adapters.FolderProjectAdapter;
import com.dalreza.adapters.PaymentTrialBanner;
import com.utils.TrialBannerHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FoldersFragment extends Fragment {

    /**
     * Argument key for the tab id; Bundle.getInt returns 0 when the key is absent.
     */
    public static final String TAB = "tab";

    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;

    // Holds the header string, recent projects and the optional trial banner
    private List<Object> recentDataset;

    /**
     * The "FOLDERS" header followed by the folders; built only for the MyBox tab on smaller
     * screens.
     */
    private ArrayList<Object> foldersDataset;
    /**
     * The last list passed to the adapter.
     */
    private ArrayList<Object> dataset;
    private OnMenuClickListener onMenuClickListener;

    private int tabId;
    private FolderProjectAdapter folderProjectAdapter;
    /**
     * Read from resources in onCreateView, before onViewCreated uses it to choose the adapter's
     * delegates.
     */
    public boolean isLargeScreen;
    private CompositeDisposable compositeDisposable;

    public FoldersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        tabId = getArguments().getInt(TAB);
        View view = inflater.inflate(R.layout.fragment_folder, container, false);
        ButterKnife.bind(this, view);
        // The host must be a MyDocsActivity; the spinner stops only when that activity calls back
        // after reloading.
        swipeRefreshLayout.setOnRefreshListener(() -> ((MyDocsActivity) getActivity()).refreshFoldersAndProjects(() -> swipeRefreshLayout.setRefreshing(false)));
        swipeRefreshLayout.setColorSchemeResources(R.color.loader_grey);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        isLargeScreen = getActivity().getResources().getBoolean(R.bool.large_screen);

        setScrollListenerForFabHiding();

        return view;
    }

    private void setScrollListenerForFabHiding() {
        FragmentActivity activity = getActivity();
        // Only AbsMyDocsActivity hosts supply the scroll listener that hides the floating button;
        // other hosts get none.
        if (activity instanceof AbsMyDocsActivity) {
            recyclerView.addOnScrollListener(((AbsMyDocsActivity) activity).getRecyclerScrollListenerForFabHiding());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new container for each view, because initRecyclerView subscribes again each time a
        // view is created.
        compositeDisposable = new CompositeDisposable();

        // The host must implement OnMenuClickListener, or this cast throws.
        onMenuClickListener = (OnMenuClickListener) getActivity();

        // The adapter is created once and kept when the view is rebuilt, so its data survives view
        // recreation.
        if (folderProjectAdapter == null) {
            folderProjectAdapter = new FolderProjectAdapter.Builder()
                    .setShowProjects3Dot(true)
                    .setShowFolders3Dot(true)
                    .addDelegates(FolderProjectAdapter.getDelegates(isLargeScreen, true, false))
                    .setDataset(new ArrayList<>())
                    .build();
        }
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hints are wired only on smaller screens and only when a MyDocsActivity hosts the
        // fragment.
        if (!Utils.isLargeScreen(getContext()) && getActivity() != null && getActivity() instanceof MyDocsActivity) {
            folderProjectAdapter.setOnShowHintListener(() -> {
                // The hint callback can fire after the fragment is detached, so it returns when
                // there is no activity.
                if (getActivity() == null) {
                    return;
                }
                ((MyDocsActivity) getActivity()).showHints(recyclerView);
            });

        }

    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so subscriptions made for this view end with it.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the click subscriptions made in initRecyclerView.
        compositeDisposable.clear();
    }

    private void initRecyclerView() {
        if (folderProjectAdapter == null) {
            return;
        }
        // Sets the adapter only when none is attached, so repeated calls keep the current one.
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(folderProjectAdapter);
        }
        compositeDisposable.add(folderProjectAdapter.getFolderClickListener().subscribe(folder -> {
            int selectedPosition = folderProjectAdapter.getSelectedPosition();
            // Saves the position for this tab before navigating, so setUserVisibleHint can restore
            // it later.
            MyDocsSession.getInstance().setSelectedPosition(tabId, selectedPosition);
            Activity activity = FoldersFragment.this.getActivity();
            // Clicks are dropped when the host is gone, finishing or is not a MyDocsActivity.
            if (activity == null || activity.isFinishing() || !(activity instanceof MyDocsActivity)) {
                return;
            }
            ((MyDocsActivity) FoldersFragment.this.getActivity()).showProjects(folder);
        }, throwable -> Log.e("FoldersFragment", "initRecyclerView: ", throwable)));

        // The host must implement OnProjectSelectedListener; the cast is done on each click.
        compositeDisposable.add(folderProjectAdapter.getProjectClickListener().subscribe((project) -> ((OnProjectSelectedListener) getActivity()).onSelect(project)));
        compositeDisposable.add(folderProjectAdapter.getFolderMenuClickListener().subscribe(folder -> {
            if (onMenuClickListener != null) {
                onMenuClickListener.onFolderMenuClick(folder);
            }
        }, throwable -> Log.e("FoldersFragment", "initRecyclerView: ", throwable)));

        // Payment is launched only from an AbsMyDocsActivity host; the analytics label is
        // "recents" because the banner is added only to the recent list.
        compositeDisposable.add(folderProjectAdapter.getPaymentBannerClickListener().subscribe(project -> {
            if (getActivity() != null && getActivity() instanceof AbsMyDocsActivity) {
                ((AbsMyDocsActivity) getActivity()).launchPayment();
                //from Recents tab only
                GAManager.getInstance(getActivity()).eventAction("trial_banner", "recents");
            }
        }, throwable -> {
            Log.e("paymentBannerClick", "" + throwable.getMessage());
        }));


    }

    public void setFolderListAdapter(List<Folder> folderList) {
        // The MyBox tab on smaller screens merges the folders with any recents already built; no
        // folder is selected (id 0).
        if ((FoldersTabFragment.FolderAttributes.MyBox.tabId == tabId) && !isLargeScreen) {
            prepareFolders(folderList);
            updateDataset(0L);
        } else {
            // Other tabs and large screens show the folders alone, with no header.
            dataset = new ArrayList<>();
            dataset.clear();
            dataset.addAll(folderList);
            folderProjectAdapter.setData(folderList, 0L);
        }
    }

    private void prepareFolders(List<Folder> folderList) {
        foldersDataset = new ArrayList<>();
        // The header is a plain string item inside the mixed list.
        foldersDataset.add("FOLDERS");
        foldersDataset.addAll(folderList);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only large screens restore the selection: the stored position for this tab selects a
        // folder, which is then opened in the host.
        if (isLargeScreen && isVisibleToUser) {
            int selectedPosition = MyDocsSession.getInstance().getSelectedPosition(tabId);
            if (folderProjectAdapter != null) {
                folderProjectAdapter.setSelectedPosition(selectedPosition);
                final Folder selectedFolder = folderProjectAdapter.getSelectedFolder();
                Activity activity = FoldersFragment.this.getActivity();
                // Returns when no folder sits at the stored position or the host cannot show
                // projects.
                if (activity == null || activity.isFinishing() || !(activity instanceof MyDocsActivity) || selectedFolder == null) {
                    return;
                }
                ((MyDocsActivity) FoldersFragment.this.getActivity()).showProjects(selectedFolder);
            }
        }
    }

    /**
     * Builds the recent list; the trial banner goes after the second project,
     * or at the end when there are fewer than three.
     */
    private void prepareRecent(List<Project> recentList) {
        for (Project project : recentList) {
            // Sets the flag on the caller's Project objects, not on copies.
            project.isRecent = true;
        }
        recentDataset = new ArrayList<>();
        recentDataset.add("RECENT DOCUMENTS");
        // The host must be an AbsMyDocsActivity; the banner is shown only in the SHOW_START_TRIAL
        // state and not on the Samsung marketplace.
        boolean is3DaysTrialSkuAvailable = ((AbsMyDocsActivity) getActivity()).getBannerState() == TrialBannerHelper.BannerState.SHOW_START_TRIAL;
        boolean canShowRecentsTrialCell = is3DaysTrialSkuAvailable
                && !UserDataPreferenceHelper.getInstance(DrataVoApplication.getAppContext()).isSamsungMarketPlace();

        if (!canShowRecentsTrialCell) {
            recentDataset.addAll(recentList);
            return;
        }

        // With five projects the list becomes header, p0, p1, banner, p2, p3, p4; with two it
        // becomes header, p0, p1, banner.
        if (recentList.size() >= 3) {
            recentDataset.add(recentList.get(0));
            recentDataset.add(recentList.get(1));
            recentDataset.add(new PaymentTrialBanner());
            for (int i = 2; i < recentList.size(); i++) {
                recentDataset.add(recentList.get(i));
            }
        } else {
            recentDataset.addAll(recentList);
            recentDataset.add(new PaymentTrialBanner());
        }

    }

    private void updateDataset(long selectedFolderId) {

        // With neither section built there is nothing to show, so the adapter keeps its current
        // data.
        if (recentDataset == null && foldersDataset == null) {
            Log.w("FoldersFragment", "updateDataset: recentDataset == null && foldersDataset == null");
            return;
        }

        // Recents come first, then folders; either section may still be null, for example when
        // folders arrive before recents.
        dataset = new ArrayList<>();
        if (recentDataset != null)
            dataset.addAll(recentDataset);
        if (foldersDataset != null)
            dataset.addAll(foldersDataset);
        folderProjectAdapter.setData(dataset, selectedFolderId);
    }

    public void updateRecent(ProjectsStructure projectsStructure) {
        if (folderProjectAdapter == null) {
            return;
        }

        // Only the MyBox tab on smaller screens shows recents; other tabs ignore the update.
        if (!isLargeScreen && tabId == FoldersTabFragment.FolderAttributes.MyBox.tabId) {

            if (this.isDetached())
                return;

            // getResources throws IllegalStateException when the fragment has no host, which stops
            // the update before prepareRecent casts the activity.
            getResources();
            // Arrays.asList wraps the rows array without copying it.
            prepareRecent(Arrays.asList(projectsStructure.rows));
            // The structure's folder id becomes the adapter's selected folder.
            updateDataset(projectsStructure.getFolderId());
        }
    }

    public Folder getSelectedFolder(int selectedPosition) {
        // Returns null before the adapter exists; otherwise the adapter picks the folder at that
        // position or its default.
        return (folderProjectAdapter == null)
                ? null :
                folderProjectAdapter.getSelectedOrDefaultFolder(selectedPosition);
    }

    public void setSelectedFolderId(long folderId) {
        if (folderProjectAdapter != null) {
            // Selects the folder, scrolls to its row and then redraws every row so the highlight
            // moves.
            folderProjectAdapter.setSelectedFolderId(folderId);
            int position = folderProjectAdapter.getSelectedPosition(folderId);
            recyclerView.scrollToPosition(position);
            folderProjectAdapter.notifyDataSetChanged();
        }
    }

}
