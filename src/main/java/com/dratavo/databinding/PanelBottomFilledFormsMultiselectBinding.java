/*
 * Wraps the panel_bottom_filled_forms_multiselect view tree: a FrameLayout root with one required
 * LinearLayout named container. Both inflate overloads pass their result to bind, which performs
 * the one lookup. An object is returned only when that lookup succeeds and the root casts to
 * FrameLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PanelBottomFilledFormsMultiselectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the LinearLayout child that sits directly under the FrameLayout root; the root itself is
   * kept privately and returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  private PanelBottomFilledFormsMultiselectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The child must be reachable below the root, because findChildViewById does not match the root
   * view's own id. A missing container breaks to the shared throw. A root that is not a
   * FrameLayout throws ClassCastException at the cast instead.
   */
  @NonNull
  public static PanelBottomFilledFormsMultiselectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      return new PanelBottomFilledFormsMultiselectBinding((FrameLayout) rootView, container);
    }
    // The failing id is mapped back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PanelBottomFilledFormsMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBottomFilledFormsMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind sees the inflated root itself rather than the parent. A
    // true flag with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.panel_bottom_filled_forms_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
