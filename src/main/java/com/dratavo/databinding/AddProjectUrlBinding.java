/*
 * Binds the add-project-URL layout: an example text view, a text field for the source and a
 * button. inflate creates the layout and hands its root to bind. bind looks up the three children
 * in order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException carrying the missing resource name.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddProjectUrlBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView exampleTextView;

  public final Button getForm;

  public final EditText sourseText;

  private AddProjectUrlBinding(LinearLayout rootView, TextView exampleTextView,
      Button getForm, EditText sourseText) {
    this.rootView = rootView;
    this.exampleTextView = exampleTextView;
    this.getForm = getForm;
    this.sourseText = sourseText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddProjectUrlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never left to the inflater; with attachToParent true the root is added by
   * addView, which needs a non-null parent.
   */
  public static AddProjectUrlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_project_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddProjectUrlBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // For example, if getForm is absent, id holds R.id.getForm at the break and sourseText is
    // never looked up.
    missingId: {
      id = R.id.example_text_view;
      TextView exampleTextView = ViewBindings.findChildViewById(rootView, id);
      if (exampleTextView == null) {
        break missingId;
      }

      id = R.id.getForm;
      Button getForm = ViewBindings.findChildViewById(rootView, id);
      if (getForm == null) {
        break missingId;
      }

      id = R.id.sourseText;
      EditText sourseText = ViewBindings.findChildViewById(rootView, id);
      if (sourseText == null) {
        break missingId;
      }

      // The LinearLayout cast applies only to the root; a root of another type throws
      // ClassCastException after every child lookup has succeeded.
      return new AddProjectUrlBinding((LinearLayout) rootView, exampleTextView, getForm,
          sourseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
