/*
 * Exposes a ConstraintLayout root holding three included layouts, each wrapped in its own binding,
 * plus a ToolbarNewDesign and a FrameLayout. bind finds each included child by id and immediately
 * passes it to that layout's own bind. A failure inside an included layout therefore surfaces as
 * that nested binding's exception, before the remaining outer ids are checked. The instance is
 * built only when all five outer lookups and the three nested binds succeed. inflate reaches the
 * same path by calling bind on the inflated root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class ActivityAddressbookNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that ActivityAddressbookActionsNewDesignBinding.bind built from the child
   * with id bottomButtons, rather than the view itself.
   */
  @NonNull
  public final ActivityAddressbookActionsNewDesignBinding bottomButtons;

  @NonNull
  public final ActivityAddressbookContactsNewDesignBinding contactsLayout;

  @NonNull
  public final ActivityAddressbookSearchNewDesignBinding searchLayout;

  @NonNull
  public final ToolbarNewDesign toolbar;

  @NonNull
  public final FrameLayout toolbarLayout;

  private ActivityAddressbookNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityAddressbookActionsNewDesignBinding bottomButtons,
      @NonNull ActivityAddressbookContactsNewDesignBinding contactsLayout,
      @NonNull ActivityAddressbookSearchNewDesignBinding searchLayout,
      @NonNull ToolbarNewDesign toolbar, @NonNull FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.contactsLayout = contactsLayout;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressbookNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressbookNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root reaches bind. Attaching happens through
    // addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_addressbook_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressbookNewDesignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and is reported below.
    int id;
    missingId: {
      id = R.id.bottomButtons;
      // Looked up as a plain View, because only the nested binding uses its concrete type. A null
      // here leaves the block with id still set to R.id.bottomButtons.
      View bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }
      ActivityAddressbookActionsNewDesignBinding bottomButtons_binding = ActivityAddressbookActionsNewDesignBinding.bind(bottomButtons);

      id = R.id.contactsLayout;
      View contactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsLayout == null) {
        break missingId;
      }
      // The contacts binding casts this view to LinearLayout and requires a contactsList child.
      // Otherwise it throws its own missing-view error, so R.id.contactsLayout is not the id
      // reported in that case.
      ActivityAddressbookContactsNewDesignBinding contactsLayout_binding = ActivityAddressbookContactsNewDesignBinding.bind(contactsLayout);

      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The search binding requires nine descendants of its own inside this view. If any one is
      // missing, bind ends here, and the message names that inner id.
      ActivityAddressbookSearchNewDesignBinding searchLayout_binding = ActivityAddressbookSearchNewDesignBinding.bind(searchLayout);

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The nested bindings are passed to the constructor, not the views they were built from.
      return new ActivityAddressbookNewDesignBinding((ConstraintLayout) rootView,
          bottomButtons_binding, contactsLayout_binding, searchLayout_binding, toolbar,
          toolbarLayout);
    }
    // Only outer lookups that fail reach this point; a failed nested bind throws from inside its
    // own call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
