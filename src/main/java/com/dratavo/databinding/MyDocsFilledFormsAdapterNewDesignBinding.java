/*
 * Binds a document-row layout whose LinearLayoutCompat root contains nine required views, among
 * them a SwipeActionView, a RecyclerView of swipe actions, two icons, a name and a date. inflate
 * builds R.layout.my_docs_filled_forms_adapter_new_design, optionally adds it to a parent, and
 * passes the root to bind. bind checks the nine ids in a fixed order, stops at the first absent
 * one, and throws a NullPointerException carrying that id's resource name. The private constructor
 * runs only when all nine are found, so no public field is null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.MiddleMultilineTextView;
import com.dratavo.R;

import me.thanel.swipeactionview.SwipeActionView;

public final class MyDocsFilledFormsAdapterNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up by the container id inside the root, unlike rootView, which is the inflated view
   * itself.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ConstraintLayout dataContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView iconBackground;

  @NonNull
  public final ImageView iconUnread;

  /**
   * Typed as MiddleMultilineTextView here, while the same project_name id is bound as
   * AppCompatTextView in the fill-like-pro binding. Each id is resolved only inside its own root,
   * so the two layouts do not clash.
   */
  @NonNull
  public final MiddleMultilineTextView projectName;

  @NonNull
  public final RecyclerView swipeActions;

  @NonNull
  public final SwipeActionView swipeLayout;

  /**
   * Only bind calls this, after every argument has passed its null check; the constructor stores
   * the references and does no work on the views.
   */
  private MyDocsFilledFormsAdapterNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull ConstraintLayout dataContainer,
      @NonNull TextView date, @NonNull ImageView icon, @NonNull CardView iconBackground,
      @NonNull ImageView iconUnread, @NonNull MiddleMultilineTextView projectName,
      @NonNull RecyclerView swipeActions, @NonNull SwipeActionView swipeLayout) {
    this.rootView = rootView;
    this.container = container;
    this.dataContainer = dataContainer;
    this.date = date;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.iconUnread = iconUnread;
    this.projectName = projectName;
    this.swipeActions = swipeActions;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDocsFilledFormsAdapterNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocsFilledFormsAdapterNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout parameters. The addView below does
    // the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_docs_filled_forms_adapter_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocsFilledFormsAdapterNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If everything up to date exists but icon does not, the break runs with id at R.id.icon, the
    // five lookups after it are skipped, and the message names icon.
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.data_container;
      ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_background;
      CardView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.iconUnread;
      ImageView iconUnread = ViewBindings.findChildViewById(rootView, id);
      if (iconUnread == null) {
        break missingId;
      }

      id = R.id.project_name;
      MiddleMultilineTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.swipe_actions;
      RecyclerView swipeActions = ViewBindings.findChildViewById(rootView, id);
      if (swipeActions == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeActionView swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; another root type throws ClassCastException here,
      // after all nine lookups have passed.
      return new MyDocsFilledFormsAdapterNewDesignBinding((LinearLayoutCompat) rootView, container,
          dataContainer, date, icon, iconBackground, iconUnread, projectName, swipeActions,
          swipeLayout);
    }
    // Reached only through a break. The numeric id becomes its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
