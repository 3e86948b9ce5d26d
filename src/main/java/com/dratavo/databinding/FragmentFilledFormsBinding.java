/*
 * Holds typed, final references to the views of the fragment_filled_forms layout so callers can
 * reach them without repeated lookups. Callers get an instance from an inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind on a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order. It then either builds the
 * holder through the private constructor or throws, naming the first id it could not find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentFilledFormsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; it is the same object
   * stored in parentView.
   */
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
  public final RelativeLayout parentView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final RecyclerView shimmerList;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ImageButton sortIcon;

  @NonNull
  public final RelativeLayout stubContainer;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentFilledFormsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull LinearLayout btnContainer, @NonNull View divider, @NonNull View dropDownAnchor,
      @NonNull RelativeLayout header, @NonNull RelativeLayout parentView,
      @NonNull RecyclerView recyclerList, @NonNull ImageButton settings,
      @NonNull RecyclerView shimmerList, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ImageButton sortIcon, @NonNull RelativeLayout stubContainer) {
    this.rootView = rootView;
    this.back = back;
    this.btnContainer = btnContainer;
    this.divider = divider;
    this.dropDownAnchor = dropDownAnchor;
    this.header = header;
    this.parentView = parentView;
    this.recyclerList = recyclerList;
    this.settings = settings;
    this.shimmerList = shimmerList;
    this.shimmerViewContainer = shimmerViewContainer;
    this.sortIcon = sortIcon;
    this.stubContainer = stubContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilledFormsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilledFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is passed only so it can supply layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_filled_forms, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilledFormsBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path;
    // reaching its end means every lookup succeeded.
    missingId: {
      id = R.id.back;
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_container);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropDownAnchor;
      View dropDownAnchor = ViewBindings.findChildViewById(rootView, R.id.dropDownAnchor);
      if (dropDownAnchor == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      // The root is bound by a plain cast rather than a lookup, because findChildViewById searches
      // only the root's children and below; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.recycler_list;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_list);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageButton settings = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.settings);
      if (settings == null) {
        break missingId;
      }

      id = R.id.shimmer_list;
      RecyclerView shimmerList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.shimmer_list);
      if (shimmerList == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_view_container);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageButton sortIcon = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.sort_icon);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.stub_container;
      RelativeLayout stubContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.stub_container);
      if (stubContainer == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so getRoot and parentView return
      // one object.
      return new FragmentFilledFormsBinding((RelativeLayout) rootView, back, btnContainer, divider,
          dropDownAnchor, header, parentView, recyclerList, settings, shimmerList,
          shimmerViewContainer, sortIcon, stubContainer);
    }
    // Converts the numeric id into its resource name for the message; only the first missing view
    // in lookup order is reported, e.g. a layout lacking both settings and sort_icon reports
    // settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
