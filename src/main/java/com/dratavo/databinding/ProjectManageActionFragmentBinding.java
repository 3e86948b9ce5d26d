/*
 * Binds the project_manage_action_fragment layout, exposing a close image, a list and a title.
 * bind requires all three, unlike the popup_sort binding where close is optional, and reports the
 * first missing one by resource name.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ProjectManageActionFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView close;

  public final ListView list;

  public final TextView title;

  private ProjectManageActionFragmentBinding(LinearLayout rootView,
      ImageView close, ListView list, TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProjectManageActionFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProjectManageActionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The separate addView runs only for attachToParent true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.project_manage_action_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProjectManageActionFragmentBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view just found missing.
    // With close and list present and title absent, the message names the title id.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProjectManageActionFragmentBinding((LinearLayout) rootView, close, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
