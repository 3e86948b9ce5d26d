/*
 * Holds typed references to the views of the fragment_projects layout, including a nested binding
 * for the view found under search_ph. inflate inflates the layout and delegates to bind. bind
 * checks thirteen lookups by ID in a fixed order and throws, naming the first missing ID, if any
 * of them fails. The parentView field is not looked up at all: it is the root itself cast to
 * RelativeLayout, so it and rootView are the same object.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;

public final class FragmentProjectsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View dropDownAnchor;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageButton lock;

  @NonNull
  public final FrameLayout lockContainer;

  /**
   * Same object as rootView, taken directly from the root rather than found by ID.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * A binding object rather than a View; bind creates it from the view found under R.id.search_ph,
   * and callers reach that section's views through its fields.
   */
  @NonNull
  public final V4SearchPlaceholderBinding searchPh;

  @NonNull
  public final RecyclerView shimmerList;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ImageButton sortIcon;

  @NonNull
  public final RelativeLayout stubContainer;

  /**
   * Private; bind is the only caller. The argument order must match the call there, since several
   * parameters share the ImageButton, RelativeLayout and RecyclerView types.
   */
  private FragmentProjectsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull LinearLayout btnContainer, @NonNull View divider, @NonNull View dropDownAnchor,
      @NonNull RelativeLayout header, @NonNull ImageButton lock,
      @NonNull FrameLayout lockContainer, @NonNull RelativeLayout parentView,
      @NonNull RecyclerView recyclerList, @NonNull V4SearchPlaceholderBinding searchPh,
      @NonNull RecyclerView shimmerList, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ImageButton sortIcon, @NonNull RelativeLayout stubContainer) {
    this.rootView = rootView;
    this.back = back;
    this.btnContainer = btnContainer;
    this.divider = divider;
    this.dropDownAnchor = dropDownAnchor;
    this.header = header;
    this.lock = lock;
    this.lockContainer = lockContainer;
    this.parentView = parentView;
    this.recyclerList = recyclerList;
    this.searchPh = searchPh;
    this.shimmerList = shimmerList;
    this.shimmerViewContainer = shimmerViewContainer;
    this.sortIcon = sortIcon;
    this.stubContainer = stubContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, which is also the object held in parentView.
    return rootView;
  }

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root; when attachToParent is set, the next
    // step attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required lookup sets id before searching, so a break carries the failing ID out of the
   * block.
   */
  @NonNull
  public static FragmentProjectsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropDownAnchor;
      View dropDownAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dropDownAnchor == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageButton lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.lock_container;
      FrameLayout lockContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockContainer == null) {
        break missingId;
      }

      // Uses the root itself, so there is no null check here; a root that is not a RelativeLayout
      // fails with ClassCastException at this line, before the later lookups run.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.search_ph;
      View searchPh = ViewBindings.findChildViewById(rootView, id);
      if (searchPh == null) {
        break missingId;
      }
      // Binds the nested section as soon as its view is found; if V4SearchPlaceholderBinding.bind
      // throws, that exception leaves this method directly and skips the missingId handling below.
      V4SearchPlaceholderBinding binding_searchPh = V4SearchPlaceholderBinding.bind(searchPh);

      id = R.id.shimmer_list;
      RecyclerView shimmerList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerList == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageButton sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.stub_container;
      RelativeLayout stubContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen checked lookups succeed; the root is cast again for the
      // rootView field.
      return new FragmentProjectsBinding((RelativeLayout) rootView, back, btnContainer, divider,
          dropDownAnchor, header, lock, lockContainer, parentView, recyclerList, binding_searchPh,
          shimmerList, shimmerViewContainer, sortIcon, stubContainer);
    }
    // Converts the failing ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
