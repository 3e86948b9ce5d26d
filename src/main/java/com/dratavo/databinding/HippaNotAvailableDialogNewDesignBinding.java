/*
 * Binds the hippa_not_available_dialog_new_design layout, a RelativeLayout root with cancel and
 * learn_more buttons, an icon, a message and a title. inflate creates the view tree and passes it
 * to bind. bind finds each child by ID and returns a binding only when all five are present;
 * otherwise it throws, naming the missing ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class HippaNotAvailableDialogNewDesignBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This and the other public fields are set once in the constructor and never reassigned; none is
   * null after bind returns.
   */
  public final Button cancel;

  public final ImageView icon;

  public final Button learnMore;

  public final TextView message;

  public final TextView title;

  private HippaNotAvailableDialogNewDesignBinding(RelativeLayout rootView,
      Button cancel, ImageView icon, Button learnMore,
      TextView message, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.icon = icon;
    this.learnMore = learnMore;
    this.message = message;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HippaNotAvailableDialogNewDesignBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static HippaNotAvailableDialogNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hippa_not_available_dialog_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HippaNotAvailableDialogNewDesignBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Checks run in the order cancel, icon, learn_more, message, title.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.learn_more;
      Button learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HippaNotAvailableDialogNewDesignBinding((RelativeLayout) rootView, cancel, icon,
          learnMore, message, title);
    }
    // For example, with cancel and icon present but learn_more absent, the break leaves id at
    // R.id.learn_more and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
