/*
 * Lets the user browse folders to pick a target: moving items (screen type 198), choosing a
 * destination folder (199), or choosing a project that supports embedding (200). The static
 * factories put the screen type and options into intent extras, which onCreate reads before it
 * either refreshes the root folders or loads one folder's contents into onStructureLoaded.
 * currentFolder is the shared state for where the user is: folder clicks and back presses change
 * it and reload, and a shimmer placeholder covers each load. The result goes back through
 * setResult, carrying the chosen folder or the project as JSON.
 */
package com.dratavo.mydocs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DrataVoApplication;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.MoveToResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.data.entity.FoldersWithProjectsStructure;
import com.utils.view.LinearLayoutManagerWithNoScroll;

import app.common.ActionMasks;
import com.dalreza.events.EncryptedStateChanged;
import app.mydocs.list2.DocumentsAdapter;
import app.mydocs.list2.ShimmerAdapter;
import app.ui2.DividerItemDecoration2;
import app.ui2.KeyboardUtils;
import io.reactivex.disposables.Disposable;
import emptyview.EmptyViewController;
import com.EncryptedFolderViewOpenController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressLint("CheckResult")
public class SelectDestinationActivity extends MyDocsBaseActivity
        implements View.OnClickListener {

	private static final String LOG_TAG = SelectDestinationActivity.class.getSimpleName();

	private ImageView closeButton;
	private TextView titleView;

	private RelativeLayout lockContainer;

	private DocumentsAdapter folderAdapter;

	private RecyclerView recyclerView;

	/**
	 * Ids of the items to move; read from the intent only for screen type 198 and passed to
	 * moveFilesTo.
	 */
	private String[] projectIds;

	private String actionType;

	/**
	 * 198 is move, 199 is destination folder and 200 is choose project, read from "key_type";
	 * onStructureLoaded reads it again on every load.
	 */
	private int screenType;

	/**
	 * Folder the items start in ("key_project_folder_id", default 0); the choose button is
	 * disabled while it equals currentFolder, and -21 with type 200 makes the root list show inbox
	 * folders.
	 */
	private long projectFolderId;
	/**
	 * Defaults to true; the type 200 factories set it false, so onStructureLoaded hides
	 * chooseView.
	 */
	private boolean chooseBtnVisible;
	/**
	 * When set, shared folders are left out of the myBox root list.
	 */
	private boolean sharedFlagType;

	private Folder currentFolder;
	/**
	 * Passed back unchanged by finishWithNewFolder.
	 */
	private String newFolderName;

	private RecyclerView shimmerRecyclerView;

	private ShimmerFrameLayout shimmerView;

	private View chooseView;
	private TextView chooseButtonText;

	// -2147483648L means no folder was restored from the saved state
	private long rootFolderId = -2147483648L;

	/**
	 * Shows the unlock UI in lock_container for encrypted folders; its listener reloads the
	 * current folder.
	 */
	private EncryptedFolderViewOpenController lockFragment;

	private EmptyViewController emptyView;

	/**
	 * Builds the myBox root list; it leaves out folder 0 on the destination screen (199), and
	 * shared folders when the action is "SHARE" or sharedFlagType is set. An empty folders map
	 * yields an empty list.
	 */
	private List<Folder> filterMyBoxFolders(FolderStructure structure) {
		List<Folder> items = new ArrayList<>();
		if (!structure.rows.folders.isEmpty()) {
			for (Folder item : structure.rows.folders.get("myBox").subFolders.values()) {
				if (screenType == 199 && item.id == 0)
					continue;
				if (actionType != null && actionType.equals("SHARE") && item.isShared())
					continue;
				if (sharedFlagType && item.isShared())
					continue;
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Keeps only inbox subfolders with id -1 or -11; every other id is skipped.
	 */
	private List<Folder> filterInBoxFolders(FolderStructure folderStructure) {
		List<Folder> items = new ArrayList<>();
		if (!folderStructure.rows.folders.isEmpty()) {
			for (Folder item : folderStructure.rows.folders.get("inBox").subFolders.values()) {
				if (item.id != -1L && item.id != -11L)
					continue;
				items.add(item);
			}
		}
		return items;
	}

	private static Intent createBaseIntent(Context context) {
		return AppUtils.createActivityIntent(context, SelectDestinationActivity.class);
	}

	/**
	 * stopFolderID becomes the starting folder, so the "move here" button is disabled while the
	 * user is inside it.
	 */
	public static Intent newMoveIntent(Context context, String[] ids, long stopFolderID, boolean isShared) {
		return createBaseIntent(context)
				.putExtra("key_project_id", ids)
				.putExtra("shared_flag_type", isShared)
				.putExtra("key_project_folder_id", stopFolderID)
				.putExtra("key_type", 198);
	}

	public static Intent newDestinationFolderIntent(Context context) {
		return createBaseIntent(context)
				.putExtra("key_type", 199);
	}

	/**
	 * Reads back the JSON that onProjectClicked stored under "choosed_project".
	 */
	public static Project getChosenProject(Intent data) {
		return new Gson().fromJson(data.getStringExtra("choosed_project"), Project.class);
	}

	/**
	 * Starting at -21 on type 200 makes onFolderStructure list the filtered inbox folders instead
	 * of myBox.
	 */
	public static Intent newChooseProjectIntent(Context context) {
		return createBaseIntent(context)
				.putExtra("key_type", 200)
				.putExtra("key_project_folder_id", -21L)
				.putExtra("CHOOSE_BTN_VISIBLE_TYPE", false);
	}

	public static Intent newEmptyActionIntent(Context context){
		return newActionIntent(context, "EMPTY_ACTION_TYPE");
	}

	/**
	 * The action type only matters to filterMyBoxFolders, where "SHARE" hides shared folders;
	 * projectFolderId stays 0, so the myBox root is shown.
	 */
	public static Intent newActionIntent(Context context, String actionType) {
		return createBaseIntent(context)
				.putExtra("action_type", actionType)
				.putExtra("key_type", 200)
				.putExtra("CHOOSE_BTN_VISIBLE_TYPE", false);
	}
	
	private void setupList(DividerItemDecoration2 itemDecoration) {
		recyclerView = findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.addItemDecoration(itemDecoration);

		folderAdapter = new DocumentsAdapter.Builder()
				.withRowHandlers(DocumentsAdapter.createRowHandlers(false, false, false))
				.items(new ArrayList<>())
				.recentActions(false).actionsVisible(false)
				.build();
		folderAdapter.setSelectionEnabled(true);

		// Folder taps open the folder, and secondary project selections may finish the screen with
		// that project.
		folderAdapter.getFolderSelection().subscribe(this::onFolderClicked);
		folderAdapter.getProjectSelectionSecondary().subscribe(this::onProjectClicked);
		recyclerView.setAdapter(folderAdapter);
	}

	/**
	 * Uses the same divider as the real list so the placeholder rows line up; its layout manager
	 * does not scroll.
	 */
	private void setupShimmerList(final RecyclerView.ItemDecoration itemDecoration) {
		shimmerView = findViewById(R.id.shimmer_view_container);
		shimmerRecyclerView = findViewById(R.id.shimmer_list);
		shimmerRecyclerView.addItemDecoration(itemDecoration);

		shimmerRecyclerView.setLayoutManager(new LinearLayoutManagerWithNoScroll(
				this,
				RecyclerView.VERTICAL,
				false
		));

		shimmerRecyclerView.setAdapter(new ShimmerAdapter());
	}

	/**
	 * Action names from ActionMasks line up by index with mask.action; the result is true when the
	 * "EMBED" position holds 1. For example, if "EMBED" is name 3 and action[3] is 1, the result
	 * is true. A null mask or action array gives false.
	 */
	private boolean hasEmbedAction(Project project) {
		String[] actions = ActionMasks.getActionNames();
		if (project.getMask() != null && project.getMask().action != null) {
			for (int index = 0; index < actions.length; index++) {
				if ("EMBED".equals(actions[index]) && project.getMask().action[index] == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Used as the doOnSubscribe hook in moveItems, so it runs when the move request starts and
	 * shows the progress indicator.
	 */
	private void onProjectsLoadFailed(Disposable disposable) {
		showLoadingProgress(null);
	}

	/**
	 * On success the current folder is reloaded; either way, the launching intent is returned as
	 * RESULT_OK with the folder id, success flag and server message, and the screen finishes.
	 */
	private void onMoveResponse(MoveToResponse response) {
		boolean result = response.result;
		String messsage = response.message;

		if (result) {
			mainPresenter.loadFoldersWithProjects(currentFolder.getId(), false, this::onStructureLoaded);
		}
		Intent data = getIntent();
		data.putExtra("key_folder_id", currentFolder.id);
		data.putExtra("key_result", result);
		data.putExtra("key_result_string", messsage);


		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Makes the parent, looked up in the root structure, the current folder; a positive id loads
	 * its contents, while 0 or a negative special id refreshes the root lists instead.
	 */
	private void onParentFolderLoaded(long parentId, FolderStructure structure) {
		Folder parent = structure.getFolder(parentId);
		setCurrentFolder(parent);
		if(parentId > 0) {
			mainPresenter.loadFoldersWithProjects(parentId, false, this::onStructureLoaded);
		} else {
			mainPresenter.refreshFolders();
		}
	}

	/**
	 * Unlock listener target; falls back to projectFolderId when no folder is current yet.
	 */
	private void reloadCurrentFolder() {
		long currentFolderId = (currentFolder != null) ? currentFolder.getId() : projectFolderId;
		mainPresenter.loadFoldersWithProjects(currentFolderId, false, this::onStructureLoaded);
	}


	private void onCloseClick(View view) {
		onBackPressed();
	}

/**
 * Moves projectIds into currentFolder; progress shows on subscribe and hides in doFinally whether
 * the call succeeds or fails, and errors go to processError.
 */
private void moveItems() {
		DrataVoApplication.appComponent.getMyDocsRepository()
						.moveFilesTo(projectIds, currentFolder.id)
						.doOnSubscribe(this::onProjectsLoadFailed)
						.doFinally(this::hideLoadingWhenDone)
						.subscribe(this::onMoveResponse, this::processError);
	}

	private void onFolderClicked(Folder folder) {
		// The destination screen does not allow picking inside subfolders, so a dialog is shown
		// instead of opening one.
		if (screenType == 199 && folder.isSubfolder()) {
			showCustomDialog(R.string.subfolder_alert);
		} else {
			setCurrentFolder(folder);
			showLoadingPlaceholder();
			mainPresenter.loadFoldersWithProjects(currentFolder.getId(), false, this::onStructureLoaded);
		}
	}

	private void onProjectClicked(Project p) {
		// Only the choose-project screen reacts; a project without the EMBED action gets an error
		// dialog and the screen stays open.
		if (screenType == 200 && p != null) {
			if (!hasEmbedAction(p)) {
				showCustomDialog(R.string.forms_fragment_action_error_l2f_support);
			} else {
				Intent data = new Intent();
				data.putExtra("choosed_project", new Gson().toJson(p));
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * Type 200 always shows the choose-project header; at a root (null, id 0 or -20), types 198
	 * and 199 get a generic header; inside any other folder the folder name is shown.
	 */
	private void updateTitle() {
		if (screenType == 200) {
			titleView.setText(R.string.forms_fragment_action_header_choose_project);
		} else if (currentFolder == null || currentFolder.id == 0 || currentFolder.id == -20) {
			if (screenType == 198) {
				titleView.setText(R.string.forms_fragment_action_header_move_to);
			} else if (screenType == 199) {
				titleView.setText(R.string.destination_folder);
			}
		} else {
			titleView.setText(currentFolder.name);
		}
	}

	private void finishWithNewFolder() {
		// The launching intent is reused, so its extras go back with the result alongside the
		// chosen folder.
		Intent data = getIntent();
		if (data == null) {
			data = new Intent();
		}
		data.putExtra("key_folder_id", currentFolder.id);
		data.putExtra("NewFolderName", newFolderName);
		data.putExtra("key_folder_name", currentFolder.name);

		setResult(RESULT_OK, data);
		finish();
	}

	private void setButtonText(int text) {
		TextView button = findViewById(R.id.btn_text);
		button.setText(text);
	}

	private void setButtonVisible(boolean visible) {
		// Type 200 is skipped because onCreate made the button invisible for that screen.
		if (chooseButtonText != null && screenType != 200) {
			chooseButtonText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void onStructureLoaded(FoldersWithProjectsStructure folderStructure) {
		ProjectsStructure structure = folderStructure.projectsStructure;

		// After a restore no folder is current yet, so the saved rootFolderId is resolved from the
		// loaded structure.
		if (currentFolder == null) {
			currentFolder = folderStructure.folderStructure.getFolder(rootFolderId);
		}

		chooseView.setVisibility(chooseBtnVisible ? View.VISIBLE : View.GONE);

		screenType = getIntent().getIntExtra("key_type", 0);
		projectFolderId = getIntent().getLongExtra("key_project_folder_id", 0);

		// Disabling the button while in the starting folder keeps items from being moved to where
		// they already are.
		if (projectFolderId == currentFolder.id) {
			chooseButtonText.setEnabled(false);
		} else {
			chooseButtonText.setEnabled(true);
		}
		closeButton.setImageResource(R.drawable.back_arrow);
		updateTitle();

		// An encrypted folder shows the unlock UI instead of its contents; once it is unlocked,
		// the listener reloads the folder.
		if (lockFragment.isFolderEncrypted(currentFolder, structure.encryptedInfo)) {
			lockFragment.processUnlock(structure.encryptedInfo);
			emptyView.hide();
		} else {
			List<Project> projects = Arrays.asList(structure.rows);
			List<Object> folders = new ArrayList<>();
			// Swaps in the fresh instance from this structure so its subFolders reflect the latest
			// load.
			Folder updatedFolder = folderStructure.folderStructure.getFolder(currentFolder.getId());
			currentFolder = updatedFolder;
			// Subfolders are listed only for real folders (positive id) and the special folder
			// -14; other special folders show projects only.
			if (updatedFolder.subFolders != null
					&& (updatedFolder.id > 0
					|| updatedFolder.id == -14)) {
				Collection<Folder> values = updatedFolder.subFolders.values();
				folders.addAll(values);
			}

			// Folders come first, then projects, in one mixed list.
			ArrayList<Object> items = new ArrayList<>();
			items.addAll(folders);
			items.addAll(projects);

			folderAdapter.setItemsAndFolder(items, structure.getFolderId());
			emptyView.update(items.size(), currentFolder.id);
		}

		showContent();
	}

	public Folder getCurrentFolder() {
		return currentFolder;
	}

	public void showContent() {
		setButtonVisible(true);
		shimmerView.setVisibility(View.GONE);
		shimmerView.stopShimmer();
	}

	@Override
	public void onProjectsLoaded(ProjectsStructure structure) {
		Log.e(LOG_TAG, "updateProjectList");
	}

	public void setCurrentFolder(Folder currentFolder) {
		this.currentFolder = currentFolder;
	}

	/**
	 * Clears the list and the empty view, hides the choose button and runs the shimmer; called
	 * before each load.
	 */
	public void showLoadingPlaceholder() {
		emptyView.hide();
		if (folderAdapter != null) {
			folderAdapter.setItemsAndFolder(new ArrayList<>(), 0);
		}

		setButtonVisible(false);
		shimmerView.setVisibility(View.VISIBLE);
		shimmerView.startShimmer();
	}

	@Override
	public void onFolderStructure(FolderStructure folderStructure) {
		// Loads are handled only while resumed, but the content is still shown and loading hidden
		// afterwards.
		if (isResumed) {
			// A nested folder (positive parent) or folder -14 is re-resolved from the new
			// structure and reloaded; anything else shows a root list.
			if (currentFolder != null && (currentFolder.getParent() > 0 || currentFolder.id == -14)) {
				currentFolder = folderStructure.getFolder(currentFolder.id);
				mainPresenter.loadFoldersWithProjects(currentFolder.getId(), false, this::onStructureLoaded);
			} else {
				lockFragment.clearCurrentFragment();
				chooseView.setVisibility(View.GONE);
				closeButton.setImageResource(R.drawable.close_dark);

				List<Object> folders = new ArrayList<>();
				// The inbox root is used only when the choose-project screen was started at -21 by
				// newChooseProjectIntent.
				if (projectFolderId == -21 && screenType == 200) {
					folders.addAll(filterInBoxFolders(folderStructure));
					folders.addAll(new ArrayList<Project>());
					folderAdapter.setItemsAndFolder(folders, -21);
					currentFolder = folderStructure.rows.folders.get("inBox");
				} else {
					folders.addAll(filterMyBoxFolders(folderStructure));
					folders.addAll(new ArrayList<Project>());
					folderAdapter.setItemsAndFolder(folders, 0);
					currentFolder = folderStructure.rows.folders.get("myBox");
				}
				updateTitle();
			}
		}

		showContent();
		hideLoadingWhenDone();
	}

	@Override
	public void onBackPressed() {
		if (folderAdapter != null && folderAdapter.isTutorialShown()) {
			folderAdapter.cancelPending();
		} else {
			KeyboardUtils.hideKeyboard(closeButton);
			// At a root (no folder, -20, or the inbox root on type 200) back cancels the screen;
			// otherwise it climbs one level.
			if (getCurrentFolder() == null
					|| getCurrentFolder().id == -20
					|| (getCurrentFolder().id == -21 && screenType == 200) ) {
				setResult(RESULT_CANCELED);
				finish();
			} else {
				lockContainer.removeAllViews();
				showLoadingPlaceholder();
				// Captured now so the callback uses the parent of the folder the user is leaving.
				final long parentId = getCurrentFolder().getParent();
				mainPresenter.loadRootFolders(false, (folderStructure) -> this.onParentFolderLoaded(parentId, folderStructure));
			}
		}
	}

	/**
	 * Handles the choose button: with no current folder it warns and cancels; type 198 moves the
	 * items and 199 returns the folder, while type 200 does nothing here.
	 */
	@Override
	public void onClick(View v) {
		if (currentFolder == null){
			Toast.makeText(this, R.string.project_lost_alert_msg, Toast.LENGTH_LONG).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		if (screenType == 198) {
			moveItems();
		} else if (screenType == 199) {
			finishWithNewFolder();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Detaching and reattaching the "encrypted" fragment rebuilds its view for the new
		// configuration.
		Fragment lockFragment = getSupportFragmentManager().findFragmentByTag("encrypted");
		if(lockFragment != null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.detach(lockFragment);
			transaction.attach(lockFragment);
			transaction.commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_destination);
		emptyView = new EmptyViewController((ViewGroup) findViewById(R.id.vgEmpty));
		lockFragment = new EncryptedFolderViewOpenController(R.id.lock_container, getSupportFragmentManager());
		lockFragment.setListener(this::reloadCurrentFolder);

		DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(this, R.drawable.divider);
		setupShimmerList(itemDecoration);
		// Runs before setupList, while folderAdapter is still null, so the placeholder skips
		// clearing the adapter.
		showLoadingPlaceholder();
		setupList(itemDecoration);

		if (savedInstanceState != null) {
			// Only non-root folders are ever saved, so a restored root falls back to a refresh
			// below.
			rootFolderId = savedInstanceState.getLong("key_folder_id", -2147483648L);
		}

		// Without a saved folder the root lists are refreshed; otherwise the saved folder is
		// loaded and resolved in onStructureLoaded.
		if (rootFolderId == -2147483648L) {
			mainPresenter.refreshFolders();
		} else {
			mainPresenter.loadFoldersWithProjects(rootFolderId, false, this::onStructureLoaded);
		}

		closeButton = findViewById(R.id.btnClose);
		closeButton.setOnClickListener(this::onCloseClick);

		titleView = findViewById(R.id.title);
		Intent data = getIntent();
		screenType = data.getIntExtra("key_type", 0);

		actionType = data.getStringExtra("action_type");
		newFolderName = data.getStringExtra("NewFolderName");
		projectFolderId = data.getLongExtra("key_project_folder_id", 0);

		chooseBtnVisible = getIntent().getExtras().getBoolean("CHOOSE_BTN_VISIBLE_TYPE", true);
		sharedFlagType = getIntent().getExtras().getBoolean("shared_flag_type", false);

		updateTitle();
		chooseView = findViewById(R.id.choose);
		chooseButtonText = findViewById(R.id.btn_text);
		chooseButtonText.setOnClickListener(this);

		// Only the move screen relabels the button and reads the ids to move.
		if (screenType == 198) {
			setButtonText(R.string.move_here);
			projectIds = data.getStringArrayExtra("key_project_id");
		}
		if (screenType == 200) {
			chooseButtonText.setVisibility(View.INVISIBLE);
		}

		lockContainer = findViewById(R.id.lock_container);
	}

	/**
	 * Forwards lock-screen state changes to the unlock controller.
	 */
	public void onEvent(EncryptedStateChanged messageEvent) {
		lockFragment.handleNewState(messageEvent.getLockScreen());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (currentFolder == null) {
			return;
		}
		// Root folders (location inBox or myBox) are not saved, so recreating the screen shows the
		// root list again.
		if (!currentFolder.location.equals("inBox")
				&& !currentFolder.location.equals("myBox")) {
			outState.putLong("key_folder_id", currentFolder.getId());
		}
	}
}
