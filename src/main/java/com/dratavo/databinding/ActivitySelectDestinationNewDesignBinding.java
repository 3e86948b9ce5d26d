/*
 * Builds the select-destination screen's layout and gives callers typed references to its views.
 * Both inflate overloads create the view tree and pass its root to bind. bind looks up each
 * required child by ID and calls the private constructor only after all of them are found, so
 * every field of an instance is non-null. If a child is missing, bind throws instead of returning
 * a partly filled object.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.dratavo.R;

public final class ActivitySelectDestinationNewDesignBinding implements ViewBinding {
  /**
   * This is the same object that bind received, stored as the concrete root type so getRoot needs
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button buttonCreateFolder;

  @NonNull
  public final Button buttonMove;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final MyDocsRecyclerViewNewDesign recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it passes only
   * views it has already found.
   */
  private ActivitySelectDestinationNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout bottomLayout,
      @NonNull Button buttonCreateFolder, @NonNull Button buttonMove,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull MyDocsRecyclerViewNewDesign recyclerView, @NonNull Toolbar toolbar,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.buttonCreateFolder = buttonCreateFolder;
    this.buttonMove = buttonMove;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDestinationNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDestinationNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater still uses parent to build layout params but does not
    // add the view. Adding is left to the optional step below.
    View root = inflater.inflate(R.layout.activity_select_destination_new_design, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDestinationNewDesignBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. When the block is left early, it still names the
    // view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the return. Control then
    // falls to the error path below, with id pointing at the first missing view.
    missingId: {
      id = R.id.bottomDivider;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type, so a view of another class under this ID throws
      // ClassCastException.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonCreateFolder;
      Button buttonCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateFolder == null) {
        break missingId;
      }

      id = R.id.buttonMove;
      Button buttonMove = ViewBindings.findChildViewById(rootView, id);
      if (buttonMove == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MyDocsRecyclerViewNewDesign recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Worked case: if every lookup above succeeds but this one returns null, the break leaves id
      // equal to R.id.topDivider and the exception names that resource.
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectDestinationNewDesignBinding((ConstraintLayout) rootView,
          bottomDivider, bottomLayout, buttonCreateFolder, buttonMove, guidelineLeft,
          guidelineRight, recyclerView, toolbar, topDivider);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
