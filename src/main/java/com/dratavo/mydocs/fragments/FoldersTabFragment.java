package com.dratavo.mydocs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.mydocs.repository.MyDocsRepository;

import app.mydocs.list.FolderPagerAdapter;
import app.mydocs.list2.HighlightPrefs;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.databinding.FragmentFoldersBinding;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.activity.MyDocsBaseActivity2;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.view.FilledFormsView;
import com.utils.TrialUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import id.SortOrders;

import java.text.ParseException;

public class FoldersTabFragment extends Fragment implements TabHost.OnTabChangeListener,
        ViewPager.OnPageChangeListener, TrialUtils.TrialListener {

    private FragmentFoldersBinding binding;
    private FolderPagerAdapter pagerAdapter;

    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentFoldersBinding.inflate(inflater, null, false);

        binding.foldersPager.setOffscreenPageLimit(4);
        binding.foldersPager.addOnPageChangeListener(this);
        binding.tabHost.setup();
        for (TabType tab : TabType.values())
            addTab(binding.tabHost, String.valueOf(tab.tabId), tab.titleRes, tab.iconRes);
        binding.tabHost.setOnTabChangedListener(this);

        pagerAdapter = new FolderPagerAdapter(getActivity(), getChildFragmentManager(), FoldersTabFragment.this::getFolderFragment);
        binding.foldersPager.setAdapter(pagerAdapter);

        if (getActivity() instanceof MyDocsActivity) {
            ((MyDocsBaseActivity) getActivity()).mainPresenter.loadFolder(() -> openInitialPage(savedInstanceState));
        } else {
            ((MyDocsBaseActivity) getActivity()).mainPresenter.reloadFoldersWithProjects(true, null);
        }
        return binding.getRoot();
    }

    @Override
    public void setVisible(boolean visible) {
        binding.getRoot().findViewById(R.id.trial_banner).setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.getRoot().findViewById(R.id.upgrade).setOnClickListener(this::onUpgradeClick);
    }

    @Override
    public void showTrialExpired() {
        binding.getRoot()
                .findViewById(R.id.trial_banner)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trial_expired));
        ((TextView) binding.getRoot()
                .findViewById(R.id.trial_days)).setText(getString(R.string.trial_expired));
    }

    @Override
    public void showDays(int trialDaysLeft) {
        binding.getRoot()
                .findViewById(R.id.trial_banner)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trial_unexpired));
        ((TextView) binding.getRoot()
                .findViewById(R.id.trial_days)).setText(HtmlCompat.fromHtml(String.format(getString(R.string.trial_unexpired), trialDaysLeft),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    private void onUpgradeClick(View view) {
        launchPaymentIfOnline();
    }

    private void openInitialPage(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            ((MyDocsActivity) getActivity()).showInitialContent();
    }

    public View getTabHost() {
        return binding.tabHost;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onTabChanged(String tabId) {
        TabType tab = TabType.fromId(Long.parseLong(tabId));
        MyDocsSession.getInstance().setCurrentSelectedTabId(tab.tabIndex);

        refreshFolderTab(tab.tabIndex);

        updateTabState(tab.tabIndex, tab.tabId);
    }

    public void applyStructure(FolderStructure structure) {
        if (isDetached())
            return;

        updateCounters(structure);

        if (pagerAdapter == null)
            return;

        pagerAdapter.setFolderStructure(structure);
        pagerAdapter.updateFragments();

        ((MyDocsBaseActivity2) getContext()).refreshProjectsFolder();

        int currentSelectedTabId = MyDocsSession.getInstance().getCurrentSelectedTabId();
        if (currentSelectedTabId != binding.foldersPager.getCurrentItem()) {
            updateTabState(currentSelectedTabId, TabType.fromIndex(currentSelectedTabId).tabId);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        binding.tabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public String getCurrentTabTitle() {
        return getString(TabType.fromId(Long.parseLong(binding.tabHost.getCurrentTabTag())).titleRes);
    }

    /**
     * @return folder id of the currently selected tab
     */
    public long getCurrentTabId() {
        return TabType.getFolderIdByIndex(MyDocsSession.getInstance().getCurrentSelectedTabId());
    }

    public void loadFolders(final Action onFinish) {
        MyDocsRepository repository = DrataVoApplication.appComponent.getRepository();

        SortOrders.setSortOrder("modifiedNewest");

        Observable<FolderStructure> folderObservable = repository.loadRootFolderStructure()
                .compose(repository.applyIoSchedulers()).toObservable();

        Observable<ProjectsStructure> projectsObservable = repository.loadRootProjects()
                .compose(repository.applyIoSchedulers()).toObservable();

        disposable = Observable.zip(
                folderObservable.subscribeOn(Schedulers.io()),
                projectsObservable.subscribeOn(Schedulers.io()),
                this::handleStructures)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDocsLoaded)
                .doFinally(() -> runOnFinish(onFinish))
                .subscribe(FoldersTabFragment::discardInteger, this::reportError);
    }

    /**
     * Runs the action once the folders are loaded again.
     */
    public void runWhenReady(final Action action) {
        loadFolders(action);
    }

    public void updateProjects(ProjectsStructure projectsStructure) {
        FolderListFragment fragment = getFolderFragment(0);
        if (pagerAdapter != null && fragment != null && !fragment.isDetached()) {
            fragment.updateFromStructure(projectsStructure);
        }
    }

    private void refreshFolderTab(int tabIndex) {
        if (pagerAdapter == null)
            return;

        FolderListFragment f = getFolderFragment(tabIndex);

        if (f != null) {
            Folder folder = f.getFolderAt(MyDocsSession.getInstance().getSelectedPosition(tabIndex));
            if (folder != null) {
                selectFolder(folder.getId());
            }
        }
    }

    public void selectFolder(long folderId) {
        getFolderFragment(MyDocsSession.getInstance().getCurrentSelectedTabId())
                .selectFolder(folderId);
    }

    public void launchPaymentIfOnline() {
        if (((MyDocsBaseActivity) getActivity()).isConnectionLost()) {
            return;
        }

        if (getActivity() != null) {
            ((MyDocsBaseActivity) getActivity()).launchPayment();
        }
    }

    public void disposeRequests() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void updateTabState(int tabIndex, long tabId) {
        // -21 is the Inbox tab
        if (tabId != -21L)
            HighlightPrefs.release();

        binding.foldersPager.setCurrentItem(tabIndex, false);

        // -20 is the MyBox tab
        if (tabId == -20L) {
            ((MyDocsBaseActivity) getActivity()).onMyBoxSelected();
        }

        // -32 is the Cloud tab
        if (tabId == -32L) {
            if (getActivity() instanceof FilledFormsView) {
                ((FilledFormsView) getActivity()).showCloudState();
            }
        } else {
            if (getActivity() instanceof FilledFormsView) {
                ((FilledFormsView) getActivity()).showDefaultState();
            }
        }
    }

    private void addTab(TabHost tabHost, String tabText, int titleResId, int iconRes) {
        TabHost.TabSpec tab = tabHost.newTabSpec(tabText);
        tab.setIndicator(titleResId == R.string.cloud ? createCloudIndicator() : createTabIndicator(titleResId, iconRes));
        tab.setContent(R.id.tab1);
        tabHost.addTab(tab);
    }

    private View createCloudIndicator() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_cloud_folders_fragment, null);

        ImageView icon = view.findViewById(R.id.imageView);
        icon.setImageResource(R.drawable.cloud_selector);

        TextView text = view.findViewById(R.id.textView);
        text.setText(R.string.cloud);

        return view;
    }

    private View createTabIndicator(int labelResId, int iconId) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_folders_fragment, null);

        ImageView icon = view.findViewById(R.id.imageView);
        icon.setImageResource(iconId);

        TextView text = view.findViewById(R.id.textView);
        text.setText(labelResId);

        return view;
    }

    private static void discardInteger(Integer n) {
    }

    private void reportError(Throwable throwable) {
        if (getActivity() != null)
            ((MyDocsActivity) getActivity()).errorHandler.handleError(throwable);
    }

    private void updateCounters(FolderStructure folderStructure) {
        if (folderStructure.rows.folders.isEmpty())
            return;

        Folder inBox = folderStructure.rows.folders.get("inBox");
        Folder outBox = folderStructure.rows.folders.get("outbox");

        TextView inBoxNewLabel = (TextView) binding.tabHost
                .getTabWidget()
                .getChildAt(TabType.Inbox.tabIndex)
                .findViewById(R.id.counter_new);

        TextView outBoxNewLabel = (TextView) binding.tabHost
                .getTabWidget()
                .getChildAt(TabType.Outbox.tabIndex)
                .findViewById(R.id.counter_new);

        int unreadTotal = inBox.count != null ? inBox.count.newProjects : 0;

        Folder myBoxFolder = folderStructure.rows.folders.get("");
        Folder sharedFolder = folderStructure.rows.folders.get("shared");

        if (myBoxFolder != null && myBoxFolder.count != null) {
            unreadTotal += myBoxFolder.count.newProjects;
        }

        if (sharedFolder != null && sharedFolder.count != null) {
            unreadTotal += sharedFolder.count.newProjects;
        }

        if (unreadTotal > 0) {
            inBoxNewLabel.setVisibility(View.VISIBLE);

            if (unreadTotal > 99) {
                inBoxNewLabel.setText("99+");
            } else {
                inBoxNewLabel.setText(String.valueOf(unreadTotal));
            }
        } else {
            inBoxNewLabel.setVisibility(View.INVISIBLE);
        }

        if (outBox.count != null && outBox.count.newProjects > 0) {
            outBoxNewLabel.setVisibility(View.VISIBLE);

            if (outBox.count.newProjects > 99) {
                outBoxNewLabel.setText("");
            } else {
                outBoxNewLabel.setText(String.valueOf(outBox.count.newProjects));
            }
        } else {
            outBoxNewLabel.setVisibility(View.INVISIBLE);
        }
    }

    private void onDocsLoaded(Disposable disposable) {
        if (getActivity() instanceof MyDocsActivity)
            ((MyDocsActivity) getActivity()).showLoading();
    }

    private FolderListFragment getFolderFragment(int tabIndex) {
        return (FolderListFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.folders_pager + ":" + tabIndex);
    }

    private static void runOnFinish(Action onFinish) throws Exception {
        if (onFinish != null)
            onFinish.run();
    }

    private Integer handleStructures(FolderStructure folderStructure, ProjectsStructure projectsStructure) {
        applyStructure(folderStructure);

        if (projectsStructure != null && projectsStructure.rows != null && projectsStructure.rows.length > 0)
            updateProjects(projectsStructure);
        return 0;
    }


    public enum TabType {
        MyBox(0, -20L, R.string.mybox, R.drawable.mybox_selector, -20L),
        Cloud(1, -32L, R.string.cloud, R.drawable.cloud_selector, -33L),
        Inbox(2, -21L, R.string.inbox, R.drawable.inbox_selector, -1L),
        Outbox(3, -22L, R.string.outbox, R.drawable.outbox_selector, -9L);

        public int tabIndex;
        public long tabId;
        public int titleRes;
        public int iconRes;
        private long folderId;

        TabType(int tabIndex, long tabId, int titleRes, int iconRes, long folderId) {
            this.tabIndex = tabIndex;
            this.tabId = tabId;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.folderId = folderId;
        }

        public static TabType fromId(long tabId) {
            for (TabType item : values())
                if (item.tabId == tabId)
                    return item;
            return MyBox;
        }

        public static TabType fromIndex(int tabIndex) {
            for (TabType item : values())
                if (item.tabIndex == tabIndex)
                    return item;
            return MyBox;
        }

        public static long getFolderIdByIndex(int tabIndex) {
            for (TabType item : values())
                if (item.tabIndex == tabIndex)
                    return item.folderId;
            return MyBox.folderId;
        }
    }

}
