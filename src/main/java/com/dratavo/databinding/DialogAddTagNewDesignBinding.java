/*
 * Turns the add-tag dialog layout into one object with typed references to its views. Either
 * inflate overload builds the view tree from the layout resource and passes it to bind. bind looks
 * up the add button, the cancel button, the tag name input and the colour list beneath that root.
 * The private constructor then stores them in final fields that callers read directly, with
 * getRoot returning the tree itself.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class DialogAddTagNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddNewTag;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final InputNewDesign inputTagName;

  @NonNull
  public final RecyclerView recyclerViewTagColors;

  private DialogAddTagNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddNewTag, @NonNull Button buttonCancel,
      @NonNull InputNewDesign inputTagName, @NonNull RecyclerView recyclerViewTagColors) {
    this.rootView = rootView;
    this.buttonAddNewTag = buttonAddNewTag;
    this.buttonCancel = buttonCancel;
    this.inputTagName = inputTagName;
    this.recyclerViewTagColors = recyclerViewTagColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTagNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout_ size attributes are not turned into parameters until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTagNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here but a non-null parent still lets the parent supply layout parameters; the
    // view is only added below when attachToParent is true, and a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_add_tag_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTagNewDesignBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return at its end, while id
    // still holds the ID just searched for; the code after the block reads that value.
    missingId: {
      id = R.id.buttonAddNewTag;
      Button buttonAddNewTag = ViewBindings.findChildViewById(rootView, R.id.buttonAddNewTag);
      if (buttonAddNewTag == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.inputTagName;
      InputNewDesign inputTagName = ViewBindings.findChildViewById(rootView, R.id.inputTagName);
      if (inputTagName == null) {
        break missingId;
      }

      id = R.id.recyclerViewTagColors;
      RecyclerView recyclerViewTagColors = ViewBindings.findChildViewById(rootView, R.id.recyclerViewTagColors);
      if (recyclerViewTagColors == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, even
      // when every child was found.
      return new DialogAddTagNewDesignBinding((LinearLayout) rootView, buttonAddNewTag,
          buttonCancel, inputTagName, recyclerViewTagColors);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/inputTagName, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
