/*
 * Holds the views of R.layout.fragment_delete_account_second_step_new_design, whose root is a
 * NestedScrollView, and exposes its three buttons as final fields. Both inflate overloads end in
 * bind. bind looks each button up by id in a fixed order, so a holder is built only when every
 * button was found. Otherwise it throws, naming the first id it could not find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentDeleteAccountSecondStepNewDesignBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button noAnswerButton;

  @NonNull
  public final Button noNeededFunctionsButton;

  @NonNull
  public final Button tooComplicatedButton;

  /**
   * Private, so bind is the only place a holder is created, and it passes only views it has
   * already checked for null.
   */
  private FragmentDeleteAccountSecondStepNewDesignBinding(@NonNull NestedScrollView rootView,
      @NonNull Button noAnswerButton, @NonNull Button noNeededFunctionsButton,
      @NonNull Button tooComplicatedButton) {
    this.rootView = rootView;
    this.noAnswerButton = noAnswerButton;
    this.noNeededFunctionsButton = noNeededFunctionsButton;
    this.tooComplicatedButton = tooComplicatedButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root as a NestedScrollView rather than the plain View that ViewBinding declares,
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountSecondStepNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root that has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountSecondStepNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still shapes the layout
    // params, and attaching is left to addView below, so bind always receives the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_delete_account_second_step_new_design, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountSecondStepNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.no_answer_button;
      Button noAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerButton == null) {
        break missingId;
      }

      id = R.id.no_needed_functions_button;
      Button noNeededFunctionsButton = ViewBindings.findChildViewById(rootView, id);
      if (noNeededFunctionsButton == null) {
        break missingId;
      }

      id = R.id.too_complicated_button;
      Button tooComplicatedButton = ViewBindings.findChildViewById(rootView, id);
      if (tooComplicatedButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView; any other root fails
      // here with a ClassCastException.
      return new FragmentDeleteAccountSecondStepNewDesignBinding((NestedScrollView) rootView,
          noAnswerButton, noNeededFunctionsButton, tooComplicatedButton);
    }
    // id still holds the value of the lookup that failed. If no_needed_functions_button is absent,
    // the block exits before too_complicated_button is searched, and the message carries the full
    // resource name of no_needed_functions_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
