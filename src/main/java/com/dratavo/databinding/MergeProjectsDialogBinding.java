/*
 * Binds the merge-projects dialog layout, a LinearLayout root holding a text field and a list of
 * projects. inflate builds R.layout.merge_projects_dialog and passes the root to bind. bind looks
 * up the edit text first and then the list, and builds an instance only when both exist, so
 * neither public field is null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class MergeProjectsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addNewFolderDialogEdittext;

  @NonNull
  public final ListView mergeDialogProjectsList;

  private MergeProjectsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addNewFolderDialogEdittext, @NonNull ListView mergeDialogProjectsList) {
    this.rootView = rootView;
    this.addNewFolderDialogEdittext = addNewFolderDialogEdittext;
    this.mergeDialogProjectsList = mergeDialogProjectsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeProjectsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeProjectsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView below does that instead, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.merge_projects_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeProjectsDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order decides the message: if both views are missing, only add_new_folder_dialog_edittext is
    // reported, because the first break leaves id at that value.
    missingId: {
      id = R.id.add_new_folder_dialog_edittext;
      EditText addNewFolderDialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addNewFolderDialogEdittext == null) {
        break missingId;
      }

      id = R.id.merge_dialog_projects_list;
      ListView mergeDialogProjectsList = ViewBindings.findChildViewById(rootView, id);
      if (mergeDialogProjectsList == null) {
        break missingId;
      }

      return new MergeProjectsDialogBinding((LinearLayout) rootView, addNewFolderDialogEdittext,
          mergeDialogProjectsList);
    }
    // The numeric id is turned into its resource name so the thrown message says which layout id
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
