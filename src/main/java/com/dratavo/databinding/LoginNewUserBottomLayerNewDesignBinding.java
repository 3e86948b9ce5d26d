/*
 * Holds typed references to the bottom layer of the new-user login screen: an add-document button,
 * a large title, and sign-in and sign-up buttons. inflate inflates the layout and passes its root
 * to bind, which can also wrap an existing view. bind checks the four children in order and throws
 * for the first one missing, so every public field of a returned binding is non-null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ImageButtonNewDesign;
import com.dratavo.R;

public final class LoginNewUserBottomLayerNewDesignBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A custom image-button widget found under the add_document_button ID.
   */
  public final ImageButtonNewDesign addDocumentButton;

  public final TextView largeTitle;

  public final Button signIn;

  public final Button signUp;

  private LoginNewUserBottomLayerNewDesignBinding(RelativeLayout rootView,
      ImageButtonNewDesign addDocumentButton, TextView largeTitle,
      Button signIn, Button signUp) {
    this.rootView = rootView;
    this.addDocumentButton = addDocumentButton;
    this.largeTitle = largeTitle;
    this.signIn = signIn;
    this.signUp = signUp;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LoginNewUserBottomLayerNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginNewUserBottomLayerNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent, while attaching is done by addView below; a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.login_new_user_bottom_layer_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginNewUserBottomLayerNewDesignBinding bind(View rootView) {
    // Holds the ID being tried. If add_document_button, large_title and sign_in are present but
    // sign_up is missing, the exception names sign_up.
    int id;
    missingId: {
      id = R.id.add_document_button;
      ImageButtonNewDesign addDocumentButton = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentButton == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.sign_in;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // four lookups have succeeded.
      return new LoginNewUserBottomLayerNewDesignBinding((RelativeLayout) rootView,
          addDocumentButton, largeTitle, signIn, signUp);
    }
    // Resolves the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
