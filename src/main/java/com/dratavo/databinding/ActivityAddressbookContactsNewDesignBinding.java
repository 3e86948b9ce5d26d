/*
 * Exposes the single RecyclerView of R.layout.activity_addressbook_contacts_new_design under a
 * LinearLayout root. inflate routes through bind, which throws with the list's resource name if
 * the list is absent. ActivityAddressbookNewDesignBinding also calls this bind, on the child it
 * finds under R.id.contactsLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityAddressbookContactsNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactsList;

  private ActivityAddressbookContactsNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactsList) {
    this.rootView = rootView;
    this.contactsList = contactsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressbookContactsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressbookContactsNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root and not parent. addView
    // then attaches the root only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_addressbook_contacts_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressbookContactsNewDesignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and is reported below.
    int id;
    // There is only one lookup here, so any failure reports R.id.contactsList.
    missingId: {
      id = R.id.contactsList;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      // The given view must be a LinearLayout. Any other root type fails this cast with a
      // ClassCastException, even after the list was found.
      return new ActivityAddressbookContactsNewDesignBinding((LinearLayout) rootView, contactsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
