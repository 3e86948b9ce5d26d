/*
 * Binds the add-project-device layout: a back control, a list view and a text view for an empty
 * list. inflate creates the layout and passes its root to bind. bind finds each of the three
 * children and returns a binding only when all exist; otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddProjectDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout back;

  public final TextView emptyListAlert;

  public final ListView listView;

  private AddProjectDeviceBinding(LinearLayout rootView, RelativeLayout back,
      TextView emptyListAlert, ListView listView) {
    this.rootView = rootView;
    this.back = back;
    this.emptyListAlert = emptyListAlert;
    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddProjectDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent still supplies layout parameters to LayoutInflater even though attaching is
   * deferred; the root is added to it only when attachToParent is true.
   */
  public static AddProjectDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_project_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddProjectDeviceBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block and skips the constructor; for example,
    // with back present and empty_list_alert missing, listView is never looked up and the error
    // names empty_list_alert.
    missingId: {
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_list_alert;
      TextView emptyListAlert = ViewBindings.findChildViewById(rootView, id);
      if (emptyListAlert == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new AddProjectDeviceBinding((LinearLayout) rootView, back, emptyListAlert, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
