/*
 * Maps ten child views of one layout with a ConstraintLayout root onto public final fields: two
 * Buttons, two RecyclerViews, two TextViews, a LinearLayout, a SwitchCompat, a plain View and a
 * Toolbar. Creation always passes through bind, whether it is called directly on an existing view
 * or reached from an inflate overload; bind checks the ten ids in declaration order and builds the
 * binding only when all resolve. Otherwise it throws a NullPointerException carrying the resource
 * name of the id it could not find.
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

import com.dratavo.R;

public final class ActivityTagNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button buttonAddTag;

  @NonNull
  public final Button buttonSave;

  /**
   * Any view class with this id is accepted, since the field's type is View.
   */
  @NonNull
  public final View dividerToolbar;

  /**
   * The two RecyclerView fields, like the two Button and two TextView fields, are told apart only
   * by id; the type check in bind cannot catch ids exchanged in the layout.
   */
  @NonNull
  public final RecyclerView recyclerViewExistingTags;

  @NonNull
  public final RecyclerView recyclerViewSelectedTags;

  @NonNull
  public final SwitchCompat switchShowSystemTags;

  @NonNull
  public final TextView textExistingTags;

  @NonNull
  public final TextView textSelectedTags;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTagNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button buttonAddTag,
      @NonNull Button buttonSave, @NonNull View dividerToolbar,
      @NonNull RecyclerView recyclerViewExistingTags,
      @NonNull RecyclerView recyclerViewSelectedTags, @NonNull SwitchCompat switchShowSystemTags,
      @NonNull TextView textExistingTags, @NonNull TextView textSelectedTags,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonAddTag = buttonAddTag;
    this.buttonSave = buttonSave;
    this.dividerToolbar = dividerToolbar;
    this.recyclerViewExistingTags = recyclerViewExistingTags;
    this.recyclerViewSelectedTags = recyclerViewSelectedTags;
    this.switchShowSystemTags = switchShowSystemTags;
    this.textExistingTags = textExistingTags;
    this.textSelectedTags = textSelectedTags;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and layout attributes that need a container
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; passing true would return parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_tag_new_design, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagNewDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonAddTag;
      Button buttonAddTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTag == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerViewExistingTags;
      // A view found under this id but of another class throws ClassCastException at the
      // assignment, before the null check, so a wrong type is not reported as a missing id.
      RecyclerView recyclerViewExistingTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExistingTags == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelectedTags;
      RecyclerView recyclerViewSelectedTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectedTags == null) {
        break missingId;
      }

      id = R.id.switchShowSystemTags;
      SwitchCompat switchShowSystemTags = ViewBindings.findChildViewById(rootView, id);
      if (switchShowSystemTags == null) {
        break missingId;
      }

      id = R.id.text_existing_tags;
      TextView textExistingTags = ViewBindings.findChildViewById(rootView, id);
      if (textExistingTags == null) {
        break missingId;
      }

      id = R.id.text_selected_tags;
      TextView textSelectedTags = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedTags == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Ten non-null views are in hand here; the root cast demands a ConstraintLayout, so binding
      // a layout with another root class fails with ClassCastException.
      return new ActivityTagNewDesignBinding((ConstraintLayout) rootView, bottomLayout,
          buttonAddTag, buttonSave, dividerToolbar, recyclerViewExistingTags,
          recyclerViewSelectedTags, switchShowSystemTags, textExistingTags, textSelectedTags,
          toolbar);
    }
    // With buttonSave absent, the third check breaks out holding R.id.buttonSave, the lookups from
    // dividerToolbar onward are skipped, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
