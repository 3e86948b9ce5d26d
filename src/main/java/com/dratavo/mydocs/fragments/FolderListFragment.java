package com.dratavo.mydocs.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsTracker;
import app.mydocs.list.FolderSelectListener;
import app.mydocs.list2.DocumentsAdapter;
import app.mydocs.list2.PaymentBannerItem;
import app.prefs.UserPreferences;
import app.ui2.DividerItemDecoration2;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.FragmentFolderBinding;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.activity.ProjectActionHost;
import com.dratavo.mydocs.activity.MyDocsBaseActivity2;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.utils.TrialUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FolderListFragment extends Fragment {

    private FragmentFolderBinding binding;

    private DocumentsAdapter listAdapter;
    private FolderSelectListener hostCallback;
    private int tabIndex;
    private CompositeDisposable subscriptions;
    public boolean largeScreen;

    private List<Object> recentItems;
    private ArrayList<Object> folderItems;
    private ArrayList<Object> combinedItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabIndex = getArguments().getInt("tab");

        binding = FragmentFolderBinding.inflate(inflater, container, false);

        binding.swipeContainer.setOnRefreshListener(this::onRefresh);
        binding.swipeContainer.setColorSchemeResources(R.color.loader_grey);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration2 divider = new DividerItemDecoration2(getContext(), R.drawable.divider);

        binding.recyclerList.addItemDecoration(divider);
        binding.recyclerList.setLayoutManager(llm);
        largeScreen = getActivity().getResources().getBoolean(R.bool.large_screen);
        attachScrollListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        subscriptions = new CompositeDisposable();

        hostCallback = (FolderSelectListener) getActivity();

        if (listAdapter == null)
            listAdapter = new DocumentsAdapter.Builder()
                    .actionsVisible(true)
                    .recentActions(true)
                    .withRowHandlers(DocumentsAdapter.createRowHandlers(largeScreen, true, false))
                    .items(new ArrayList<>())
                    .build();

        bindStreams();

        if (!AppUtils.isTablet(getContext())) {
            if (getActivity() != null && getActivity() instanceof MyDocsActivity) {
                listAdapter.doOnAttach(this::registerRecycler);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (largeScreen) {
            if (isVisibleToUser) {
                int selectedPosition = MyDocsSession.getInstance().getSelectedPosition(tabIndex);

                if (listAdapter != null) {
                    listAdapter.selectPosition(selectedPosition);

                    Folder currentFolder = listAdapter.getCurrentFolder();

                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing() && activity instanceof MyDocsActivity) {
                        if (currentFolder != null) {
                            ((MyDocsActivity) getActivity()).openFolder(currentFolder);
                        }
                    }
                }
            }
        }
    }

    public Folder getFolderAt(int position) {
        if (listAdapter == null)
            return null;

        return listAdapter.folderAt(position);
    }

    public void setFolders(List<Folder> items) {
        if (FoldersTabFragment.TabType.MyBox.tabIndex == tabIndex && !largeScreen) {
            setFolderItems(items);
            updateDataset(0L);
        } else {
            combinedItems = new ArrayList<>();
            combinedItems.clear();
            combinedItems.addAll(items);

            listAdapter.setItemsAndFolder(items, 0L);
        }
    }

    public void updateFromStructure(ProjectsStructure structure) {
        if (listAdapter == null)
            return;

        if (largeScreen || tabIndex != FoldersTabFragment.TabType.MyBox.tabIndex) {
            return;
        }

        if (isDetached())
            return;

        getResources();

        List<Project> projects = Arrays.asList(structure.rows);
        setRecentItems(projects);

        updateDataset(structure.getFolderId());
    }

    private void openProject(Project project) {
        ((ProjectActionHost) getActivity()).openProject(project);
    }

    private void setRecentItems(List<Project> recents) {
        for (Project project : recents)
            project.isRecent = true;

        recentItems = new ArrayList<>();

        recentItems.add("RECENT DOCUMENTS");

        if (((MyDocsBaseActivity2) getActivity()).getContentState() == TrialUtils.TrialMode.SHOW_START_TRIAL
                && !UserPreferences.getInstance(DrataVoApplication.getAppContext()).isTrialBannerHidden()) {
            // the payment banner goes after the first two recent documents
            if (recents.size() >= 3) {
                recentItems.add(recents.get(0));
                recentItems.add(recents.get(1));
                recentItems.add(new PaymentBannerItem());
                for (int i = 2; i < recents.size(); i++) {
                    recentItems.add(recents.get(i));
                }
            } else {
                recentItems.addAll(recents);
                recentItems.add(new PaymentBannerItem());
            }
        } else {
            recentItems.addAll(recents);
        }
    }

    private void updateDataset(long rootFolderId) {
        if (recentItems == null && folderItems == null) {
            Log.w("FoldersFragment", "updateDataset: recentDataset == null && foldersDataset == null");
            return;
        }

        combinedItems = new ArrayList<>();

        if (recentItems != null) {
            combinedItems.addAll(recentItems);
        }

        if (folderItems != null) {
            combinedItems.addAll(folderItems);
        }

        listAdapter.setItemsAndFolder(combinedItems, rootFolderId);
    }

    private void setFolderItems(List<Folder> items) {
        folderItems = new ArrayList<>();

        folderItems.add("FOLDERS");
        folderItems.addAll(items);
    }

    public void selectFolder(long folderId) {
        if (listAdapter != null) {
            listAdapter.selectFolderById(folderId);
            binding.recyclerList.scrollToPosition(listAdapter.indexOfFolder(folderId));
            listAdapter.notifyDataSetChanged();
        }
    }

    private void notifyFolderSelected(Folder item) {
        if (hostCallback != null)
            hostCallback.onFolderSelected(item);
    }

    private void onFolderClicked(Folder item) {
        int position = listAdapter.getCurrentPosition();

        MyDocsSession.getInstance().setSelectedPosition(tabIndex, position);

        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof MyDocsActivity) {
            ((MyDocsActivity) getActivity()).openFolder(item);
        }
    }

    private void bindStreams() {
        if (listAdapter == null) {
            return;
        }

        if (binding.recyclerList != null && binding.recyclerList.getAdapter() == null) {
            binding.recyclerList.setAdapter(listAdapter);
        }

        subscriptions.add(listAdapter.getFolderSelection()
                .subscribe(this::onFolderClicked, e -> Log.e("FoldersFragment", "initRecyclerView: ", e)));

        subscriptions.add(listAdapter.getProjectSelectionSecondary()
                .subscribe(this::openProject));

        subscriptions.add(listAdapter.getFolderSelectionSecondary()
                .subscribe(this::notifyFolderSelected, e -> Log.e("FoldersFragment", "initRecyclerView: ", e)));

        subscriptions.add(listAdapter.getProjectSelection()
                .subscribe(this::onTrialBannerClick, FolderListFragment::logPaymentBannerError));
    }

    private void registerRecycler() {
        if (getActivity() == null)
            return;

        ((MyDocsActivity) getActivity()).attachRecyclerView(binding.recyclerList);
    }

    private void onTrialBannerClick(Project project) {
        if (getActivity() != null && getActivity() instanceof MyDocsBaseActivity2) {
            ((MyDocsBaseActivity2) getActivity()).launchPayment();
            AnalyticsTracker.getInstance(getActivity()).logItemSelection("trial_banner",
                    "recents");
        }
    }

    private void onRefresh() {
        ((MyDocsActivity) getActivity()).refresh(this::hideRefreshing);
    }

    private void attachScrollListener() {
        Activity activity = getActivity();

        if (activity instanceof MyDocsBaseActivity2) {
            binding.recyclerList.addOnScrollListener(((MyDocsBaseActivity2) activity).getScrollListener());
        }
    }

    private void hideRefreshing() {
        binding.swipeContainer.setRefreshing(false);
    }

    private static void logPaymentBannerError(Throwable throwable) {
        Log.e("paymentBannerClick", "" + throwable.getMessage());
    }

}
