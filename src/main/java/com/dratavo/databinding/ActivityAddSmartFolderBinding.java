/*
 * Binds the activity_add_smart_folder layout, whose RelativeLayout root holds fifteen required
 * views. They include two RecyclerViews, a TextInputEditText, a SwitchButton, a SwitchLabeled and
 * an included subtree wrapped by AddTagBinding. bind finds each view by id in field order and
 * passes the results to the private constructor. The first absent id ends binding with a
 * NullPointerException that names it. addTagLayout is the one field that holds a nested binding
 * instead of a view.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;

public final class ActivityAddSmartFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addTagBtn;

  /**
   * Holds the AddTagBinding built from the view found under add_tag_layout, not that view itself.
   */
  @NonNull
  public final AddTagBinding addTagLayout;

  @NonNull
  public final RecyclerView availableTags;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button done;

  @NonNull
  public final FrameLayout doneLayout;

  @NonNull
  public final TextInputEditText folderName;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView selectedTags;

  @NonNull
  public final SwitchButton showSystemTagsSwitch;

  @NonNull
  public final SwitchLabeled switchLabeled;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  /**
   * Receives every found view plus the nested binding; only bind calls it, after all lookups have
   * succeeded.
   */
  private ActivityAddSmartFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addTagBtn, @NonNull AddTagBinding addTagLayout,
      @NonNull RecyclerView availableTags, @NonNull View bottomLine, @NonNull ImageButton close,
      @NonNull Button done, @NonNull FrameLayout doneLayout, @NonNull TextInputEditText folderName,
      @NonNull RelativeLayout header, @NonNull ScrollView scrollView,
      @NonNull RecyclerView selectedTags, @NonNull SwitchButton showSystemTagsSwitch,
      @NonNull SwitchLabeled switchLabeled, @NonNull TextView textView5, @NonNull TextView title) {
    this.rootView = rootView;
    this.addTagBtn = addTagBtn;
    this.addTagLayout = addTagLayout;
    this.availableTags = availableTags;
    this.bottomLine = bottomLine;
    this.close = close;
    this.done = done;
    this.doneLayout = doneLayout;
    this.folderName = folderName;
    this.header = header;
    this.scrollView = scrollView;
    this.selectedTags = selectedTags;
    this.showSystemTagsSwitch = showSystemTagsSwitch;
    this.switchLabeled = switchLabeled;
    this.textView5 = textView5;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSmartFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is a detached tree, so the caller must add getRoot to a container or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSmartFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params fitting that parent, and keeps
    // the returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.activity_add_smart_folder, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSmartFolderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_tag_btn;
      RelativeLayout addTagBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTagBtn == null) {
        break missingId;
      }

      id = R.id.add_tag_layout;
      // Looked up as a plain View, since only its presence is checked here before it is passed to
      // AddTagBinding.bind.
      View addTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTagLayout == null) {
        break missingId;
      }
      // Runs between lookups, so any exception thrown by AddTagBinding.bind propagates before
      // available_tags and the later ids are checked.
      AddTagBinding binding_addTagLayout = AddTagBinding.bind(addTagLayout);

      id = R.id.available_tags;
      RecyclerView availableTags = ViewBindings.findChildViewById(rootView, id);
      if (availableTags == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      // Declared as plain View, so any view type under this id is accepted.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.doneLayout;
      FrameLayout doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextInputEditText folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_tags;
      RecyclerView selectedTags = ViewBindings.findChildViewById(rootView, id);
      if (selectedTags == null) {
        break missingId;
      }

      id = R.id.showSystemTagsSwitch;
      // Must be a SwitchButton from com.kyleduo.switchbutton or a subclass; another type under
      // this id fails with ClassCastException here.
      SwitchButton showSystemTagsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showSystemTagsSwitch == null) {
        break missingId;
      }

      id = R.id.switchLabeled;
      // SwitchLabeled comes from the app's own mydocs.view package and is found like any other
      // child.
      SwitchLabeled switchLabeled = ViewBindings.findChildViewById(rootView, id);
      if (switchLabeled == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all fifteen child lookups have succeeded.
      return new ActivityAddSmartFolderBinding((RelativeLayout) rootView, addTagBtn,
          binding_addTagLayout, availableTags, bottomLine, close, done, doneLayout, folderName,
          header, scrollView, selectedTags, showSystemTagsSwitch, switchLabeled, textView5, title);
    }
    // If folder_name is the first absent view, id still holds its value here, and the message ends
    // with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
