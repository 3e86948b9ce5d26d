/*
 * Binds the folder choice dialog layout: a header text, a plain ScrollView, a main list and a root
 * LinearLayout region under a RelativeLayout root. inflate builds the tree and defers to bind,
 * which looks up the four children in order and hands them to the private constructor. A missing
 * child ends binding with a NullPointerException naming it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class DialogChoiceFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout formActionFragmentRoot;

  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvHeader;

  private DialogChoiceFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout formActionFragmentRoot, @NonNull RecyclerView mainRecycler,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.formActionFragmentRoot = formActionFragmentRoot;
    this.mainRecycler = mainRecycler;
    this.scrollView = scrollView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching happens after
    // inflation and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choice_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceFolderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks to the code after this block with id naming that child, so the
    // constructor call at the end runs only when all four were found.
    missingId: {
      id = R.id.form_action_fragment_root;
      LinearLayout formActionFragmentRoot = ViewBindings.findChildViewById(rootView, R.id.form_action_fragment_root);
      if (formActionFragmentRoot == null) {
        break missingId;
      }

      id = R.id.main_recycler;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, R.id.main_recycler);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // This scrollView field is a plain ScrollView, so a layout that puts a NestedScrollView
      // under this ID would fail the generic cast here.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind receives a view of another
      // class.
      return new DialogChoiceFolderBinding((RelativeLayout) rootView, formActionFragmentRoot,
          mainRecycler, scrollView, tvHeader);
    }
    // id is read here only after a break, and at that point it equals the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
