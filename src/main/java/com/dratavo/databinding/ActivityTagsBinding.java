/*
 * Wraps the activity_tags layout so callers reach its views through typed final fields instead of
 * repeated lookups. A caller either uses an inflate overload, which ends in bind, or passes an
 * already inflated root straight to bind. bind looks up each required child by id and casts it to
 * its widget type. It wraps the included add_tag_layout in its own AddTagBinding and hands
 * everything to the private constructor, so a binding exists only when every view was found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityTagsBinding implements ViewBinding {
  /**
   * Returned by getRoot; in bind it is the same object as fragmentContent, since both are the view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addTagBtn;

  /**
   * Nested binding for the included add_tag_layout, giving typed access to the views inside that
   * include rather than a plain View.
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
  public final LinearLayout fragmentContent;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView selectedTags;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topShadow;

  @NonNull
  public final TextView validator;

  private ActivityTagsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout addTagBtn,
      @NonNull AddTagBinding addTagLayout, @NonNull RecyclerView availableTags,
      @NonNull View bottomLine, @NonNull ImageButton close, @NonNull Button done,
      @NonNull FrameLayout doneLayout, @NonNull LinearLayout fragmentContent,
      @NonNull RelativeLayout header, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView selectedTags, @NonNull TextView textView5, @NonNull TextView title,
      @NonNull FrameLayout topShadow, @NonNull TextView validator) {
    this.rootView = rootView;
    this.addTagBtn = addTagBtn;
    this.addTagLayout = addTagLayout;
    this.availableTags = availableTags;
    this.bottomLine = bottomLine;
    this.close = close;
    this.done = done;
    this.doneLayout = doneLayout;
    this.fragmentContent = fragmentContent;
    this.header = header;
    this.scrollView = scrollView;
    this.selectedTags = selectedTags;
    this.textView5 = textView5;
    this.title = title;
    this.topShadow = topShadow;
    this.validator = validator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed so the inflater only uses parent for layout params and returns the layout's
    // own root rather than parent; attaching happens below. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the block is left early the code after it
    // can name exactly which view was absent.
    int id;
    // Each null lookup breaks out of this labeled block; the return inside runs only when every
    // lookup succeeded, and the first absent id in this order is the one reported.
    missingId: {
      id = R.id.add_tag_btn;
      // findChildViewById searches below rootView; a view of another type under this id makes the
      // cast throw ClassCastException instead of the missing-view error.
      RelativeLayout addTagBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTagBtn == null) {
        break missingId;
      }

      id = R.id.add_tag_layout;
      View addTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTagLayout == null) {
        break missingId;
      }
      // The included layout's root is bound separately, so its inner views are resolved by
      // AddTagBinding.bind, not here.
      AddTagBinding binding_addTagLayout = AddTagBinding.bind(addTagLayout);

      id = R.id.available_tags;
      RecyclerView availableTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (availableTags == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = (Button) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.doneLayout;
      FrameLayout doneLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      // The root itself serves as fragmentContent without a lookup, so it cannot be reported
      // missing; a root that is not a LinearLayout fails this cast.
      LinearLayout fragmentContent = (LinearLayout) rootView;

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_tags;
      RecyclerView selectedTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectedTags == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topShadow;
      FrameLayout topShadow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.validator;
      TextView validator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (validator == null) {
        break missingId;
      }

      return new ActivityTagsBinding((LinearLayout) rootView, addTagBtn, binding_addTagLayout,
          availableTags, bottomLine, close, done, doneLayout, fragmentContent, header, scrollView,
          selectedTags, textView5, title, topShadow, validator);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a missing
    // validator view gives a message ending in id/validator.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time so no binding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
