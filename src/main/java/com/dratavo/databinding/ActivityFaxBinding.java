/*
 * Binds the activity_fax layout, rooted at a LinearLayout, to its close, send and setup image
 * buttons, the from, rcpcmp and subject_tv text views, four text inputs and the view with id
 * dropDownAnchor. bind looks up each view by id in field order. For dropDownAnchor it wraps the
 * found view in an IncludeEmailToBinding and stores that nested binding instead of the raw view.
 * An absent view stops the lookups and raises a NullPointerException naming it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityFaxBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton close;

  /**
   * Typed as the nested binding built from the view with id dropDownAnchor, not as that View
   * itself.
   */
  public final IncludeEmailToBinding dropDownAnchor;

  public final TextView from;

  public final EditText message;

  public final TextView rcpcmp;

  public final EditText recCompany;

  public final EditText recName;

  public final ImageButton send;

  public final ImageButton setup;

  public final EditText subject;

  public final TextView subjectTv;

  private ActivityFaxBinding(LinearLayout rootView, ImageButton close,
      IncludeEmailToBinding dropDownAnchor, TextView from,
      EditText message, TextView rcpcmp, EditText recCompany,
      EditText recName, ImageButton send, ImageButton setup,
      EditText subject, TextView subjectTv) {
    this.rootView = rootView;
    this.close = close;
    this.dropDownAnchor = dropDownAnchor;
    this.from = from;
    this.message = message;
    this.rcpcmp = rcpcmp;
    this.recCompany = recCompany;
    this.recName = recName;
    this.send = send;
    this.setup = setup;
    this.subject = subject;
    this.subjectTv = subjectTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFaxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFaxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFaxBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The eleven ids are checked in field order, and id is reassigned before every lookup, so the
    // value left after a break is exactly the failing one.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dropDownAnchor;
      // Looked up as a plain View because only the nested binding built from it is kept.
      View dropDownAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dropDownAnchor == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. It therefore executes even when a
      // later view, such as subject_tv, turns out to be missing and the whole call throws.
      IncludeEmailToBinding binding_dropDownAnchor = IncludeEmailToBinding.bind(dropDownAnchor);

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rcpcmp;
      TextView rcpcmp = ViewBindings.findChildViewById(rootView, id);
      if (rcpcmp == null) {
        break missingId;
      }

      id = R.id.rec_company;
      EditText recCompany = ViewBindings.findChildViewById(rootView, id);
      if (recCompany == null) {
        break missingId;
      }

      id = R.id.rec_name;
      EditText recName = ViewBindings.findChildViewById(rootView, id);
      if (recName == null) {
        break missingId;
      }

      id = R.id.send;
      ImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.setup;
      ImageButton setup = ViewBindings.findChildViewById(rootView, id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFaxBinding((LinearLayout) rootView, close, binding_dropDownAnchor, from,
          message, rcpcmp, recCompany, recName, send, setup, subject, subjectTv);
    }
    // Only a break leads here, since a full match returns above. The message carries the resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
