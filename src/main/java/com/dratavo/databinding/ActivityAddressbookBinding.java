/*
 * Exposes the views of one inflated layout as typed, final fields, so callers do not have to
 * repeat lookups. Either inflate overload builds the tree from R.layout.activity_addressbook and
 * passes its root to bind. bind can also be called directly on a tree that is already inflated. It
 * looks up each required child by id in a fixed order and calls the private constructor only after
 * all of them are found. If any child is absent, no instance is produced and bind throws, naming
 * that child's resource.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;

public final class ActivityAddressbookBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so a root of any other type
   * fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchLabeled addressbookType;

  @NonNull
  public final FrameLayout addressbookTypeContainer;

  @NonNull
  public final ViewPager2 fragmentsPager;

  @NonNull
  public final LinearLayout header;

  /**
   * This is the same object as rootView, because bind assigns the root view itself here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView searchViewButton;

  @NonNull
  public final ImageView searchViewButtonClose;

  @NonNull
  public final EditText searchViewInput;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ActivityAddressbookBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchLabeled addressbookType, @NonNull FrameLayout addressbookTypeContainer,
      @NonNull ViewPager2 fragmentsPager, @NonNull LinearLayout header,
      @NonNull LinearLayout parent, @NonNull SwipeRefreshLayout refresh,
      @NonNull ImageView searchViewButton, @NonNull ImageView searchViewButtonClose,
      @NonNull EditText searchViewInput, @NonNull ImageView sort, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressbookType = addressbookType;
    this.addressbookTypeContainer = addressbookTypeContainer;
    this.fragmentsPager = fragmentsPager;
    this.header = header;
    this.parent = parent;
    this.refresh = refresh;
    this.searchViewButton = searchViewButton;
    this.searchViewButtonClose = searchViewButtonClose;
    this.searchViewInput = searchViewInput;
    this.sort = sort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflater has no parent to build the root's
    // layout params from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return parent instead of
    // the layout's own root, and bind needs that root. Attaching is therefore done separately with
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_addressbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressbookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and is reported below.
    int id;
    // id always holds the id of the lookup just tried, so after a break it names exactly the
    // missing view. For example, if everything through search_view_input is found but sort is not,
    // id is R.id.sort when the block is left, and toolbar is never searched.
    missingId: {
      id = R.id.addressbook_type;
      SwitchLabeled addressbookType = ViewBindings.findChildViewById(rootView, id);
      if (addressbookType == null) {
        break missingId;
      }

      id = R.id.addressbook_type_container;
      FrameLayout addressbookTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressbookTypeContainer == null) {
        break missingId;
      }

      id = R.id.fragments_pager;
      ViewPager2 fragmentsPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsPager == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // No lookup is done for this field, so it can never be the id that gets reported as missing.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_view_button;
      ImageView searchViewButton = ViewBindings.findChildViewById(rootView, id);
      if (searchViewButton == null) {
        break missingId;
      }

      id = R.id.search_view_button_close;
      ImageView searchViewButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (searchViewButtonClose == null) {
        break missingId;
      }

      id = R.id.search_view_input;
      EditText searchViewInput = ViewBindings.findChildViewById(rootView, id);
      if (searchViewInput == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root gets the same LinearLayout
      // cast that was used for parent.
      return new ActivityAddressbookBinding((LinearLayout) rootView, addressbookType,
          addressbookTypeContainer, fragmentsPager, header, parent, refresh, searchViewButton,
          searchViewButtonClose, searchViewInput, sort, toolbar);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // names the view. A failed bind always ends in this exception and never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
