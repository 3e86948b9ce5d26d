/*
 * Shows the action dialog for one folder, built on AbsActionsDialog, using only the manage list.
 * show passes the folder to the dialog as JSON, and provideActionsLists decodes it, sets the title
 * and chooses the actions. A smart-folder session context takes precedence over the trash bin,
 * which takes precedence over the folder's own permission masks. actionItems is never set, so in
 * the new layout there is a single page and the switch is hidden. Each click forwards the folder
 * JSON with the choice under ID.
 */
package com.dratavo.mydocs.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.choice.BaseChoiceDialog;
import com.dalreza.choice.adapter.model.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

import app.common.ActionMasks;

public class FolderActionsDialog extends AbsActionsDialog {

  public static final int ID = 101;
  public static final String TAG_FOLDER = "TAG_FOLDER";

  public FolderActionsDialog() {
    super(ID);
  }

  public static void show(FragmentManager manager, Activity activity, Folder folder) {
    if (activity.isFinishing()) {
      return;
    }

    // The dialog is added under the inherited BaseChoiceDialog.TAG, so it is not shown again while
    // one is already there.
    if (manager.findFragmentByTag(BaseChoiceDialog.TAG) != null) {
      return;
    }

    BaseChoiceDialog fragment = new FolderActionsDialog();
    Bundle args = new Bundle();
    Gson gson = new Gson();

    args.putString(TAG_FOLDER, gson.toJson(folder));
    fragment.setArguments(args);
    manager.beginTransaction()
        .add(fragment, TAG)
        .commitAllowingStateLoss();
  }

  /**
   * Keeps only seven action names from the items that the mask and keys mark as active, in their
   * original order. Any other active item is dropped.
   */
  public static List<ChoiceItem> getFolderActions(int[] actionMask, String[] keys) {
    List<ChoiceItem> actions = new ArrayList<>();
    List<ChoiceItem> playActionItems = BaseChoiceDialog.getActiveActions(actionMask, keys);
    for (ChoiceItem c : playActionItems) {
      if (c.action.equals("DELETE")) {
        actions.add(c);
      } else if (c.action.equals("RENAME")) {
        actions.add(c);
      } else if (c.action.equals("OPEN_PREVIEW")) {
        actions.add(c);
      } else if (c.action.equals("TRASH_BIN_DELETE")) {
        actions.add(c);
      } else if (c.action.equals("SHARE")) {
        actions.add(c);
      } else if (c.action.equals("SHARE_SETTINGS")) {
        actions.add(c);
      } else if (c.action.equals("TRASH_BIN_PUT_BACK")) {
        actions.add(c);
      }
    }
    return actions;
  }

  public static List<ChoiceItem> getSmartFolderActions() {
    List<ChoiceItem> actions = new ArrayList<>();
    actions.add(ChoiceItem.EDIT_SMART_FOLDER);
    actions.add(ChoiceItem.DELETE_SMART_FOLDER);
    return actions;
  }

  public static List<ChoiceItem> getTrashBinFolderActions() {
    List<ChoiceItem> actions = new ArrayList<>();
    actions.add(ChoiceItem.RESTORE_TRASH_BIN);
    actions.add(ChoiceItem.DELETE_TRASH_BIN);
    return actions;
  }

  @SuppressLint("CheckResult")
  @Override
  void provideActionsLists(Bundle savedInstanceState) {
    if (getArguments() == null) {
      return;
    }

    final String tmpFolderJsonString = getArguments().getString(TAG_FOLDER);
    final Folder folder = new Gson().fromJson(tmpFolderJsonString, Folder.class);
    this.title = String.format(getString(R.string.dialog_choice_title), folder.name);
    // The session check for this folder id overrides the folder's own trash-bin state and masks.
    if (MyDocsSession.getInstance().isInSeparateFolder(-38L)) {
      manageItems = getSmartFolderActions();
    } else if (folder.isInTrashBin()) {
      manageItems = getTrashBinFolderActions();
    } else {
      // Manage-mask actions come first, followed by those from the action mask.
      manageItems = getFolderActions(folder.mask.manage, ActionMasks.getManageKeys());
      manageItems.addAll(getFolderActions(folder.mask.action, ActionMasks.getActionKeys()));
      // SHARE stays only for folders whose parent is the root. remove(indexOf) drops only the
      // first occurrence.
      if (!Folder.isRootFolder(folder.getParent()) && manageItems.contains(ChoiceItem.SHARE)) {
        manageItems.remove(manageItems.indexOf(ChoiceItem.SHARE));
      }
      // Only a SHARE that survived the root check can be swapped. For example, a shared folder at
      // the root ends up with SETTINGS_SHARE, while a shared nested folder has neither.
      if (folder.isShared() && manageItems.contains(ChoiceItem.SHARE)) {
        manageItems.set(manageItems.indexOf(ChoiceItem.SHARE), ChoiceItem.SETTINGS_SHARE);
      }
    }
    clickListener.subscribe(bundle -> {
      // The handler gets back the same folder JSON it passed in.
      bundle.putString(TAG_FOLDER, tmpFolderJsonString);
      onPositiveClick(bundle, ID);
      dismissAllowingStateLoss();
    });
  }
}
