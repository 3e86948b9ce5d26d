/*
 * Holds typed references to the check box and text field of the new-folder dialog layout, so
 * callers avoid repeated id lookups. Callers get an instance from an inflate overload, which
 * builds the layout and hands its root to bind, or call bind directly on a root that is already
 * inflated. bind checks every required view before constructing the object, so a returned binding
 * never holds a null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddNewFolderDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox addNewFolderDialogCheckbox;

  public final EditText addNewFolderDialogEdittext;

  private AddNewFolderDialogBinding(LinearLayout rootView,
      CheckBox addNewFolderDialogCheckbox,
      EditText addNewFolderDialogEdittext) {
    this.rootView = rootView;
    this.addNewFolderDialogCheckbox = addNewFolderDialogCheckbox;
    this.addNewFolderDialogEdittext = addNewFolderDialogEdittext;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddNewFolderDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddNewFolderDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the root is added afterwards by hand; with
    // attachToParent true and a null parent, the addView call fails.
    View root = inflater.inflate(R.layout.add_new_folder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddNewFolderDialogBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block is left with break at the first missing view, so id then holds that view's
    // id; if both views are missing, only the check box id is reported.
    missingId: {
      id = R.id.add_new_folder_dialog_checkbox;
      CheckBox addNewFolderDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addNewFolderDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.add_new_folder_dialog_edittext;
      EditText addNewFolderDialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addNewFolderDialogEdittext == null) {
        break missingId;
      }

      return new AddNewFolderDialogBinding((LinearLayout) rootView, addNewFolderDialogCheckbox,
          addNewFolderDialogEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
