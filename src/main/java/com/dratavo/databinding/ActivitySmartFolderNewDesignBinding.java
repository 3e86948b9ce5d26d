/*
 * Collects eleven child views of one inflated layout into public final fields, among them two
 * RecyclerViews, an InputNewDesign, a SwitchLabeled, a SwitchCompat and a Toolbar. Either inflate
 * overload produces the view tree and passes its root to bind; bind resolves the children in
 * declaration order and calls the private constructor only when all are found. A missing child
 * ends bind with a NullPointerException naming its resource, so callers never see a partly filled
 * binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;

public final class ActivitySmartFolderNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final SwitchLabeled chooseTagsType;

  /**
   * A plain View field: any view class with this id satisfies bind.
   */
  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final InputNewDesign folderName;

  /**
   * Two fields share the RecyclerView type, so only their ids tell them apart; ids swapped in the
   * layout would swap the fields without any error from bind.
   */
  @NonNull
  public final RecyclerView recyclerViewExistingTags;

  @NonNull
  public final RecyclerView recyclerViewSelectedTags;

  @NonNull
  public final TextView stubAddNewTag;

  @NonNull
  public final SwitchCompat switchShowSystemTags;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySmartFolderNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button buttonAction,
      @NonNull Button buttonCancel, @NonNull SwitchLabeled chooseTagsType,
      @NonNull View dividerToolbar, @NonNull InputNewDesign folderName,
      @NonNull RecyclerView recyclerViewExistingTags,
      @NonNull RecyclerView recyclerViewSelectedTags, @NonNull TextView stubAddNewTag,
      @NonNull SwitchCompat switchShowSystemTags, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.chooseTagsType = chooseTagsType;
    this.dividerToolbar = dividerToolbar;
    this.folderName = folderName;
    this.recyclerViewExistingTags = recyclerViewExistingTags;
    this.recyclerViewSelectedTags = recyclerViewSelectedTags;
    this.stubAddNewTag = stubAddNewTag;
    this.switchShowSystemTags = switchShowSystemTags;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartFolderNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the layout root receives no layout parameters from any
    // container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartFolderNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself, which bind needs; a
    // true flag would return parent instead, and bind would then search beneath and cast the
    // parent.
    View root = inflater.inflate(R.layout.activity_smart_folder_new_design, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartFolderNewDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.choose_tags_type;
      // SwitchLabeled here and InputNewDesign below are custom view types; a view with a matching
      // id but another class makes the assignment throw ClassCastException instead of reaching the
      // missing-id report.
      SwitchLabeled chooseTagsType = ViewBindings.findChildViewById(rootView, id);
      if (chooseTagsType == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.folderName;
      InputNewDesign folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.recyclerViewExistingTags;
      RecyclerView recyclerViewExistingTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExistingTags == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelectedTags;
      RecyclerView recyclerViewSelectedTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectedTags == null) {
        break missingId;
      }

      id = R.id.stubAddNewTag;
      TextView stubAddNewTag = ViewBindings.findChildViewById(rootView, id);
      if (stubAddNewTag == null) {
        break missingId;
      }

      id = R.id.switchShowSystemTags;
      SwitchCompat switchShowSystemTags = ViewBindings.findChildViewById(rootView, id);
      if (switchShowSystemTags == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven lookups succeeded here; the root cast throws ClassCastException when bind is
      // given a view other than a ConstraintLayout.
      return new ActivitySmartFolderNewDesignBinding((ConstraintLayout) rootView, bottomLayout,
          buttonAction, buttonCancel, chooseTagsType, dividerToolbar, folderName,
          recyclerViewExistingTags, recyclerViewSelectedTags, stubAddNewTag, switchShowSystemTags,
          toolbar);
    }
    // Suppose stubAddNewTag and toolbar are both absent: the ninth check breaks out with id set to
    // stubAddNewTag, the toolbar check never runs, and only the former's resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
