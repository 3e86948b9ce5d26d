/*
 * Binds the project choice dialog layout, whose RelativeLayout root holds a pager, a labelled
 * switch and a header text. The pager and switch are classes from the app's own view package.
 * Either inflate overload inflates the layout and calls bind, which checks the three children in
 * order and builds the binding. The first absent child aborts binding with a NullPointerException
 * naming its ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dratavo.mydocs.view.ViewPagerFitted;

public final class DialogChoiceProjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPagerFitted pager;

  @NonNull
  public final SwitchLabeled switchLabeled;

  @NonNull
  public final AppCompatTextView tvHeader;

  private DialogChoiceProjectBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPagerFitted pager, @NonNull SwitchLabeled switchLabeled,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.pager = pager;
    this.switchLabeled = switchLabeled;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout parameters here; addView below attaches the root when
    // attachToParent is true and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_choice_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceProjectBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of this block, skipping the return, and leaves id naming that view
    // for the message built after the block.
    missingId: {
      id = R.id.pager;
      // The generic lookup takes its type from this variable, so a view with ID pager of another
      // class fails with ClassCastException rather than returning null.
      ViewPagerFitted pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.switchLabeled;
      SwitchLabeled switchLabeled = ViewBindings.findChildViewById(rootView, R.id.switchLabeled);
      if (switchLabeled == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind throws ClassCastException for any other root
      // class.
      return new DialogChoiceProjectBinding((RelativeLayout) rootView, pager, switchLabeled,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
