/*
 * Wraps the panel_bottom_my_docs_multiselect view tree: a ConstraintLayout root with four required
 * AppCompatButtons. bind resolves the buttons in the order copy, more, rename, trash, and throws
 * on the first absent id. The bottom-bar field refers to the same object as the root, so both
 * getRoot() and vgMultiSelectBottomBar reach one view. The inflate overloads produce that root and
 * pass it to bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PanelBottomMyDocsMultiselectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final AppCompatButton btnMore;

  @NonNull
  public final AppCompatButton btnRename;

  @NonNull
  public final AppCompatButton btnTrash;

  /**
   * Holds the same instance that getRoot() returns, not a separate child. Changing its visibility
   * or layout therefore affects the whole inflated panel.
   */
  @NonNull
  public final ConstraintLayout vgMultiSelectBottomBar;

  private PanelBottomMyDocsMultiselectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCopy, @NonNull AppCompatButton btnMore,
      @NonNull AppCompatButton btnRename, @NonNull AppCompatButton btnTrash,
      @NonNull ConstraintLayout vgMultiSelectBottomBar) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnMore = btnMore;
    this.btnRename = btnRename;
    this.btnTrash = btnTrash;
    this.vgMultiSelectBottomBar = vgMultiSelectBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If btnMore and btnTrash are both absent, the message names btnMore, since lookups stop at the
   * first failure. The bottom bar is not looked up at all: findChildViewById skips the view it is
   * given, so a bar whose id sits on the root could never be found that way.
   */
  @NonNull
  public static PanelBottomMyDocsMultiselectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, R.id.btnCopy);
      if (btnCopy == null) {
        id = R.id.btnCopy;
        break missingId;
      }

      AppCompatButton btnMore = ViewBindings.findChildViewById(rootView, R.id.btnMore);
      if (btnMore == null) {
        id = R.id.btnMore;
        break missingId;
      }

      AppCompatButton btnRename = ViewBindings.findChildViewById(rootView, R.id.btnRename);
      if (btnRename == null) {
        id = R.id.btnRename;
        break missingId;
      }

      AppCompatButton btnTrash = ViewBindings.findChildViewById(rootView, R.id.btnTrash);
      if (btnTrash == null) {
        id = R.id.btnTrash;
        break missingId;
      }

      // The bottom bar is the layout's root view itself
      ConstraintLayout vgMultiSelectBottomBar = (ConstraintLayout) rootView;

      // Both the root and bar arguments come from the same cast. A root of another type throws
      // ClassCastException when the bar variable is assigned, before this constructor call.
      return new PanelBottomMyDocsMultiselectBinding((ConstraintLayout) rootView, btnCopy, btnMore,
          btnRename, btnTrash, vgMultiSelectBottomBar);
    }
    // Only button ids can reach this point, because the bar is never a failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PanelBottomMyDocsMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, so the root is not attached and its layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBottomMyDocsMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, after inflation with attachToRoot false, so the returned root
    // is the panel itself.
    View root = inflater.inflate(R.layout.panel_bottom_my_docs_multiselect, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }
}
