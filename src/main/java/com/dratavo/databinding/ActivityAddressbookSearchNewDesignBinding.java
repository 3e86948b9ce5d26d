/*
 * Exposes a LinearLayout root and nine required descendants as final typed fields; the descendants
 * include a SwitchLabeled, an InputNewDesign, a Toolbar, and several text, image and button views.
 * inflate builds the tree from R.layout.activity_addressbook_search_new_design and calls bind.
 * ActivityAddressbookNewDesignBinding calls bind directly on the child it finds under
 * R.id.searchLayout. bind checks each id in turn and throws on the first one that is absent, so a
 * returned instance always has every field set.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;

public final class ActivityAddressbookSearchNewDesignBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so a view passed in by
   * another binding must also be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchLabeled addressbookType;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final InputNewDesign searchInput;

  @NonNull
  public final TextView textViewContactsCount;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddressbookSearchNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchLabeled addressbookType, @NonNull Button infoButton,
      @NonNull ImageView infoImage, @NonNull TextView infoMessage, @NonNull TextView infoTitle,
      @NonNull LinearLayout layoutInfo, @NonNull InputNewDesign searchInput,
      @NonNull TextView textViewContactsCount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressbookType = addressbookType;
    this.infoButton = infoButton;
    this.infoImage = infoImage;
    this.infoMessage = infoMessage;
    this.infoTitle = infoTitle;
    this.layoutInfo = layoutInfo;
    this.searchInput = searchInput;
    this.textViewContactsCount = textViewContactsCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressbookSearchNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressbookSearchNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, because with true it returns parent and bind
    // would be handed the wrong view. addView attaches afterwards, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_addressbook_search_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressbookSearchNewDesignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and is reported below.
    int id;
    // The nine lookups run in field order, and the first null leaves the block with that id. For
    // example, if infoButton is found but infoImage is missing, id is R.id.infoImage and the
    // message names it, while infoMessage and every later view are never searched.
    missingId: {
      id = R.id.addressbook_type;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of the wrong class under this id throws a ClassCastException, not the missing-view
      // error.
      SwitchLabeled addressbookType = ViewBindings.findChildViewById(rootView, id);
      if (addressbookType == null) {
        break missingId;
      }

      id = R.id.infoButton;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.searchInput;
      InputNewDesign searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.textViewContactsCount;
      TextView textViewContactsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactsCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all nine views non-null.
      return new ActivityAddressbookSearchNewDesignBinding((LinearLayout) rootView,
          addressbookType, infoButton, infoImage, infoMessage, infoTitle, layoutInfo, searchInput, textViewContactsCount,
          toolbar);
    }
    // Turns the failing id into its full resource name for the message. bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
