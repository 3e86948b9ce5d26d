/*
 * Shows one trash bin folder in a list whose adapter and multi-selector are built for each view,
 * while an injected presenter loads the content and calls back through TrashBinView. Scroll
 * positions reach the presenter through a subject. Folder, document and menu taps reach it, or an
 * actions dialog, through adapter streams held until the view is destroyed. The presenter must be
 * injected in onCreate and attached in onViewCreated before the first load, and the event bus is
 * registered only between onStart and onStop.
 */
package com.dalreza.trash_bin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DrataVoApplication;
import com.EncryptedFolderViewOpenController;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.databinding.FragmentTrashbinBinding;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.dialog.FolderActionsDialog;
import com.dratavo.mydocs.dialog.ProjectActionsDialog;
import com.dalreza.adapters.FolderProjectAdapter;
import com.dalreza.adapters.ShimmerAdapter;
import com.dalreza.adapters.multiselect.MultiSelectorTrashBinFragmentImpl;
import com.dalreza.di.component.screen_scopes.DaggerTrashBinComponent;
import com.dalreza.events.EncryptedStateChanged;
import com.utils.ActionsDialogFactory;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the trash bin: its folders, then its documents, loaded page by page as the list
 * scrolls. Tapping a document opens its actions, tapping a folder opens it in a new page of this
 * screen, and a multi-selection can be put back or deleted for good.
 */
public class TrashBinFragment extends BaseFragment implements TrashBinView {

    /**
     * Serves both as the transaction tag and as the back stack name of every folder page, which is
     * what lets goToStartPageTrashBin pop them all at once.
     */
    public static final String TAG = "TrashBinFragment";
    private static final String ARG_FOLDER_ID = "ARG_FOLDER_ID";

    TrashBinFragmentPresenter presenter;
    EventBus eventBus;

    private FragmentTrashbinBinding binding;
    private FolderProjectAdapter adapter;
    private MultiSelectorTrashBinFragmentImpl multiSelector;
    /**
     * Gets the last visible row position on every scroll; because it is a field, the same subject
     * is handed to the presenter again when the view is recreated.
     */
    private final PublishSubject<Integer> lastVisibleItemSubject = PublishSubject.create();
    /**
     * Holds the adapter click subscriptions; it is cleared rather than disposed in onDestroyView,
     * so it can take new ones when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts false, so the empty-trash item stays hidden until a document count above zero
     * arrives.
     */
    private boolean emptyTrashAvailable;

    /**
     * Opens the trash bin at the given folder; -100 is the trash bin itself.
     */
    public static TrashBinFragment newInstance(long folderId) {
        TrashBinFragment fragment = new TrashBinFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_FOLDER_ID, folderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment isn't asked to prepare the options menu, and the empty-trash
        // item would never be shown or hidden here.
        setHasOptionsMenu(true);
        // Injection fills presenter and eventBus; it has to run here, before onViewCreated and
        // onStart use them.
        DaggerTrashBinComponent.builder()
                .appComponent(DrataVoApplication.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTrashbinBinding.inflate(inflater, container, false);

        binding.shimmerList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.shimmerList.setAdapter(new ShimmerAdapter());

        // The cast fails unless the host activity is an AbstractFragmentActivityWithProgress, and
        // that activity must hold a toolbar_container view; selection actions come back through
        // onMultiSelectAction.
        multiSelector = new MultiSelectorTrashBinFragmentImpl((AbstractFragmentActivityWithProgress) requireActivity(),
                requireActivity().findViewById(R.id.toolbar_container), binding.bottomPanel.getRoot(), this::onMultiSelectAction);

        adapter = new FolderProjectAdapter.Builder()
                .setActivity(requireActivity())
                .setDataset(new ArrayList<>())
                .addDelegates(FolderProjectAdapter.getDelegates(false, true, true, true))
                .setMultiSelectViewCallback(multiSelector)
                .setShowProjects3Dot(true)
                .setShowFolders3Dot(true)
                .build();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll step, not only when the position changes, so the presenter
                // may see the same position many times.
                lastVisibleItemSubject.onNext(layoutManager.findLastVisibleItemPosition());
            }
        });

        // Folder and document taps go straight to the presenter, while the three-dot menu on a
        // folder opens its actions dialog without involving it.
        disposables.add(adapter.getFolderClickListener().subscribe(presenter::folderClicked));
        disposables.add(adapter.getProjectClickListener().subscribe(presenter::projectClicked));
        disposables.add(adapter.getFolderMenuClickListener().subscribe(folder ->
                FolderActionsDialog.show(getParentFragmentManager(), requireActivity(), folder)));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before updateStructure, so the presenter has a screen to report the
        // first load to.
        presenter.attachView(this);
        presenter.setEncryptedFolderViewOpenController(
                new EncryptedFolderViewOpenController(R.id.encryptedLockContainer, getChildFragmentManager()));
        presenter.setLayoutManagerScrollObserver(lastVisibleItemSubject);
        // With no arguments, or no folder id in them, the screen falls back to -100L.
        presenter.updateStructure(getArguments() == null ? -100L : getArguments().getLong(ARG_FOLDER_ID, -100L));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so EncryptedStateChanged events posted while the fragment
        // is stopped don't reach onEvent.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The click subscriptions are cleared first, so no tap reaches the presenter or a dialog
        // once the view is going away. Then selection mode ends, the presenter lets go of the
        // view, and the binding is dropped.
        disposables.clear();
        multiSelector.disableMultiSelect();
        presenter.detachView();
        binding = null;
        super.onDestroyView();
    }

    /**
     * Called by the event bus when the lock screen of an encrypted folder changes state.
     */
    public void onEvent(EncryptedStateChanged event) {
        presenter.encryptedStateChanged(event.getLockScreen());
    }

    public void deleteProject(Project project) {
        presenter.deleteProject(project);
    }

    public void restoreProject(Project project) {
        presenter.putBackProject(project);
    }

    private void onMultiSelectAction(String action) {
        // The presenter gets a copy of the selection, so later changes to the adapter's own
        // collection don't alter what it restores or deletes; any other action string does
        // nothing.
        List<IMultiSelectItem> selected = new ArrayList<>(adapter.getSelectedItems());
        if ("TRASH_BIN_PUT_BACK".equals(action)) {
            presenter.restoreItems(selected);
        } else if ("TRASH_BIN_DELETE".equals(action)) {
            presenter.deleteItems(selected);
        }
    }

    // TrashBinView

    @Override
    public void showShimmer() {
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.startShimmer();
    }

    @Override
    public void stopShimmer() {
        // Returns quietly when the view has already been destroyed.
        if (binding == null) return;
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateMenu() {
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void enableMenu(Integer trashbinDocsCount) {
        // A null or zero count hides the item, while 3 shows it; invalidating the menu makes the
        // activity call onPrepareOptionsMenu again.
        emptyTrashAvailable = trashbinDocsCount != null && trashbinDocsCount > 0;
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Emptying the trash bin is offered only while it still holds documents.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem emptyTrash = menu.findItem(R.id.empty_trash);
        // The item exists only when the host's menu holds it, so a missing item is tolerated.
        if (emptyTrash != null) {
            emptyTrash.setVisible(emptyTrashAvailable);
        }
    }

    @Override
    public void closeCurrentFragment() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void goBack() {
        requireActivity().onBackPressed();
    }

    @Override
    public void goToStartPageTrashBin() {
        // Every folder page is pushed under TAG, and the inclusive pop consumes that whole run of
        // entries, leaving the page that was shown before the first folder was opened.
        getParentFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void updateCurrentFolder(FolderStructure folderStructure, Folder currentFolder) {
        binding.encryptedLockContainer.setVisibility(View.GONE);
        // Hides the lock overlay that showEncryptedNotice may have shown, then asks the presenter
        // to set the toolbar for this folder id.
        presenter.updateToolbar(currentFolder.getId());
    }

    @Override
    public void updateDataset(List<Object> items, Folder currentFolder) {
        adapter.setData(items, currentFolder.getId());
        // An empty list swaps the list for the empty view, and a non-empty one swaps them back.
        binding.emptyView.getRoot().setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showActionResult(boolean success, int action, int messageRes, String fileName, String folderName) {
        // messageRes is formatted with fileName and folderName as its arguments; success and
        // action don't change the toast.
        Toast.makeText(requireContext(), getString(messageRes, fileName, folderName), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showActionList(Project project) {
        ProjectActionsDialog.show(getParentFragmentManager(), requireActivity(), project);
    }

    /**
     * The folder opens as a new page of the trash bin; going back returns to this one.
     */
    @Override
    public void openFolder(Folder folder) {
        // Replaces this page inside the same container. Allowing state loss keeps a tap that
        // arrives after the state was saved from throwing.
        getParentFragmentManager().beginTransaction()
                .replace(getId(), newInstance(folder.getId()), TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void updateToolbar(int titleRes) {
        requireActivity().setTitle(titleRes);
    }

    @Override
    public void updateToolbar(String title) {
        requireActivity().setTitle(title);
    }

    @Override
    public void showDeleteFolderDialog(Folder folder) {
        ActionsDialogFactory.showDeleteFolderDialog(getParentFragmentManager(), requireContext(), folder, false);
    }

    /**
     * After the content was reloaded the selection points at rows that may be gone, so it ends.
     */
    @Override
    public void checkMultiSelect() {
        if (adapter.isMultiSelectEnabled()) {
            adapter.disableMultiSelect();
        }
    }

    // The same screen contract in the form the earlier trash bin presenter drives it.

    @Override
    public void openFolderView(Folder folder) {
        openFolder(folder);
    }

    @Override
    public void showDeleteDialog(Folder folder) {
        showDeleteFolderDialog(folder);
    }

    @Override
    public void showProject(Project file) {
        showActionList(file);
    }

    @Override
    public void showSnackbar(boolean isSuccessRestoring, int duration, int messageId, String fileName, String folderName) {
        // duration goes straight to the toast as its length.
        Toast.makeText(requireContext(), getString(messageId, fileName, folderName), duration).show();
    }

    @Override
    public void showTotalCount(Integer count) {
        enableMenu(count);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showListItems(List items, Folder parentFolder) {
        // The raw list is cast unchecked and passed on as it is.
        updateDataset((List<Object>) items, parentFolder);
    }

    @Override
    public void showFolderContent(FolderStructure folderStruct, Folder currFolder) {
        updateCurrentFolder(folderStruct, currFolder);
    }

    @Override
    public void showFolderName(String folderName) {
        updateToolbar(folderName);
    }

    @Override
    public void showEmptyState() {
        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEncryptionLevel(int encryptionLevel) {
        // A level reported here takes the same presenter path as an EncryptedStateChanged event.
        presenter.encryptedStateChanged(encryptionLevel);
    }

    @Override
    public void showFolderMissing() {
        // Closing pops the latest back stack entry, so a missing folder returns the user to the
        // page it was opened from.
        closeCurrentFragment();
    }

    @Override
    public void showEncryptedNotice() {
        binding.encryptedLockContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyError() {
        showEmptyState();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void onRetry() {
        // If no folder has loaded yet, the retry starts again from the argument folder, falling
        // back to -100L; otherwise it reloads the folder the presenter currently holds.
        presenter.updateStructure(presenter.getCurrentFolder() == null
                ? (getArguments() == null ? -100L : getArguments().getLong(ARG_FOLDER_ID, -100L))
                : presenter.getCurrentFolderId());
    }

    @Override
    public void onRetryCancelled() {
        // Giving up on a retry leaves the page as a back press would.
        goBack();
    }
}
