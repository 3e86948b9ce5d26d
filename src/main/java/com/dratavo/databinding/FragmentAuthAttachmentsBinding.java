/*
 * Binds the fragment_auth_attachments layout to typed references. inflate builds the view tree
 * from the layout, adds it to a parent if asked, and hands the root to bind. bind finds the
 * attachments and top_container LinearLayouts and the btn_finish Button among the root's
 * descendants. bind also accepts a tree inflated elsewhere, provided its root is a RelativeLayout
 * that contains all three ids.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentAuthAttachmentsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout attachments;

  public final Button btnFinish;

  public final LinearLayout topContainer;

  private FragmentAuthAttachmentsBinding(RelativeLayout rootView,
      LinearLayout attachments, Button btnFinish,
      LinearLayout topContainer) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.btnFinish = btnFinish;
    this.topContainer = topContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthAttachmentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAuthAttachmentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params for
    // the root from the parent while leaving attachment to the next step; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthAttachmentsBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.attachments;
      LinearLayout attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      // When both btn_finish and top_container are absent, the message names btn_finish, because
      // it is checked first.
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new FragmentAuthAttachmentsBinding((RelativeLayout) rootView, attachments, btnFinish,
          topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
