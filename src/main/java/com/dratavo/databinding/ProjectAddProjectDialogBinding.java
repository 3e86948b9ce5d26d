/*
 * Binds the project_add_project_dialog layout, exposing a LinearLayout, an image and two text
 * views. Both inflate overloads end in bind, which resolves the four children in order and throws
 * on the first absent one, so a returned binding never holds a null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ProjectAddProjectDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Because the lookup result is assigned to a LinearLayout, the view with this id must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  public final LinearLayout addProjectMenu;

  public final ImageView projectImg;

  public final TextView projectInfo;

  public final TextView projectName;

  private ProjectAddProjectDialogBinding(LinearLayout rootView,
      LinearLayout addProjectMenu, ImageView projectImg,
      TextView projectInfo, TextView projectName) {
    this.rootView = rootView;
    this.addProjectMenu = addProjectMenu;
    this.projectImg = projectImg;
    this.projectInfo = projectInfo;
    this.projectName = projectName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProjectAddProjectDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProjectAddProjectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. The parent, if any, supplies layout params, and
    // addView attaches the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.project_add_project_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProjectAddProjectDialogBinding bind(View rootView) {
    int id;
    // Lookup order is add_project_menu, project_img, project_info, project_name. If the first two
    // are found but project_info is absent, id is R.id.project_info when the block breaks, so that
    // name is reported and project_name is never searched.
    missingId: {
      id = R.id.add_project_menu;
      LinearLayout addProjectMenu = ViewBindings.findChildViewById(rootView, id);
      if (addProjectMenu == null) {
        break missingId;
      }

      id = R.id.project_img;
      ImageView projectImg = ViewBindings.findChildViewById(rootView, id);
      if (projectImg == null) {
        break missingId;
      }

      id = R.id.project_info;
      TextView projectInfo = ViewBindings.findChildViewById(rootView, id);
      if (projectInfo == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      return new ProjectAddProjectDialogBinding((LinearLayout) rootView, addProjectMenu, projectImg,
          projectInfo, projectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
