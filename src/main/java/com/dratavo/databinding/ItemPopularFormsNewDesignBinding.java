/*
 * Binds a single popular-form row. It inflates R.layout.item_popular_forms_new_design and requires
 * a TextView with ID formName beneath the LinearLayout root. Both inflate overloads delegate to
 * bind, so every path that yields a binding has found that TextView.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemPopularFormsNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView formName;

  private ItemPopularFormsNewDesignBinding(LinearLayout rootView,
      TextView formName) {
    this.rootView = rootView;
    this.formName = formName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPopularFormsNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attach set to false, so it only supplies layout parameters.
   * The view is added by addView afterwards when attachToParent is true, which needs a non-null
   * parent.
   */
  public static ItemPopularFormsNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_forms_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPopularFormsNewDesignBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // With one required child, the labeled block exits early only when formName is absent, and the
    // message then names R.id.formName.
    missingId: {
      id = R.id.formName;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      return new ItemPopularFormsNewDesignBinding((LinearLayout) rootView, formName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
