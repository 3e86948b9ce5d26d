/*
 * Binds fragment_auth_password_protected_new_design. inflate creates the LinearLayout-rooted tree,
 * and bind finds buttonSubmit, inputPassword and toolbar among its descendants, in that order.
 * Unlike FragmentAuthPasswordProtectedBinding, the input is an InputNewDesign rather than a
 * TextInputLayout, and a Toolbar is also required. Instances exist only after all three views are
 * found, and getRoot returns the root for placing on screen.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class FragmentAuthPasswordProtectedNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button buttonSubmit;

  public final InputNewDesign inputPassword;

  public final Toolbar toolbar;

  private FragmentAuthPasswordProtectedNewDesignBinding(LinearLayout rootView,
      Button buttonSubmit, InputNewDesign inputPassword,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.inputPassword = inputPassword;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthPasswordProtectedNewDesignBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAuthPasswordProtectedNewDesignBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout must have a LinearLayout root that holds all three ids; otherwise bind fails.
    View root = inflater.inflate(R.layout.fragment_auth_password_protected_new_design, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthPasswordProtectedNewDesignBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      // The found view must be an InputNewDesign, or this assignment throws ClassCastException.
      InputNewDesign inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type getRoot declares.
      return new FragmentAuthPasswordProtectedNewDesignBinding((LinearLayout) rootView, buttonSubmit,
          inputPassword, toolbar);
    }
    // id still holds whichever of the three lookups returned null, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
