/*
 * Wraps the views of one inflated layout in a binding with six typed child fields: a FrameLayout,
 * two Buttons, a RecyclerView, a TextView and a Toolbar. inflate creates the tree and defers to
 * bind, which resolves each child by id under the root and either builds the binding or throws.
 * Because the constructor is private and bind checks each lookup for null, a binding never holds a
 * null view.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityShareViaEmailStatusNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomButtons;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonUnshare;

  @NonNull
  public final RecyclerView recipientsList;

  @NonNull
  public final TextView textSharedWith;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShareViaEmailStatusNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomButtons, @NonNull Button buttonSave, @NonNull Button buttonUnshare,
      @NonNull RecyclerView recipientsList, @NonNull TextView textSharedWith,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.buttonSave = buttonSave;
    this.buttonUnshare = buttonUnshare;
    this.recipientsList = recipientsList;
    this.textSharedWith = textSharedWith;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareViaEmailStatusNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and layout attributes that need a container
    // are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareViaEmailStatusNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent; the manual addView afterwards attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_via_email_status_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareViaEmailStatusNewDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bottomButtons;
      // findChildViewById searches only below rootView, so an id carried by the root itself is not
      // found here. A matching view of the wrong class fails with ClassCastException at this
      // assignment, not through the missing-id path.
      FrameLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_unshare;
      Button buttonUnshare = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnshare == null) {
        break missingId;
      }

      id = R.id.recipientsList;
      RecyclerView recipientsList = ViewBindings.findChildViewById(rootView, id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.textSharedWith;
      TextView textSharedWith = ViewBindings.findChildViewById(rootView, id);
      if (textSharedWith == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityShareViaEmailStatusNewDesignBinding((ConstraintLayout) rootView,
          bottomButtons, buttonSave, buttonUnshare, recipientsList, textSharedWith, toolbar);
    }
    // id still holds the lookup that failed: if button_unshare and toolbar are both missing, the
    // third check breaks out, the later checks never run, and only the resource name for
    // button_unshare is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
