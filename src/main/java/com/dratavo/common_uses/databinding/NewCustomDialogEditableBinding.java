/*
 * Binds the views of a dialog with a text field under a LinearLayout root: a title, a message, an
 * edit field, an image button, an image, two text-view buttons in a container, and a divider. The
 * inflate overloads create the tree from CommonUsesLayoutIds.newCustomDialogEditable and delegate
 * to bind. bind resolves all nine children in declaration order by CommonUsesViewIds and returns a
 * binding only when all are present. The first missing one is reported as a NullPointerException
 * carrying its resource name.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class NewCustomDialogEditableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as an ImageButton; the cast at the assignment in bind fails with ClassCastException if
   * the view with this id is of an unrelated class.
   */
  @NonNull
  public final ImageButton btnShowPass;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  /**
   * Declared as a plain View, so bind accepts any view class with this id and checks only that it
   * exists.
   */
  @NonNull
  public final View notNowButtonDivider;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  private NewCustomDialogEditableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnShowPass, @NonNull LinearLayout buttonsContainer,
      @NonNull ImageView cross, @NonNull EditText etText, @NonNull TextView message,
      @NonNull TextView negativeButton, @NonNull View notNowButtonDivider,
      @NonNull TextView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnShowPass = btnShowPass;
    this.buttonsContainer = buttonsContainer;
    this.cross = cross;
    this.etText = etText;
    this.message = message;
    this.negativeButton = negativeButton;
    this.notNowButtonDivider = notNowButtonDivider;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCustomDialogEditableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustomDialogEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of parent, so bind gets the
    // layout's own top view. Attaching follows separately and needs a non-null parent.
    View root = inflater.inflate(CommonUsesLayoutIds.newCustomDialogEditable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCustomDialogEditableBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the first absent child in the order
    // btnShowPass, buttonsContainer, cross, etText, message, negativeButton, notNowButtonDivider,
    // positiveButton, title. For example, if only title is missing, id ends as
    // CommonUsesViewIds.title after eight successful lookups.
    missingId: {
      id = CommonUsesViewIds.btnShowPass;
      // Looks among the views beneath rootView, excluding rootView itself; null means no view has
      // the id.
      ImageButton btnShowPass = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPass == null) {
        break missingId;
      }

      id = CommonUsesViewIds.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = CommonUsesViewIds.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = CommonUsesViewIds.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = CommonUsesViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = CommonUsesViewIds.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.notNowButtonDivider;
      View notNowButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (notNowButtonDivider == null) {
        break missingId;
      }

      id = CommonUsesViewIds.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups return a view. The root must be a LinearLayout or the
      // cast throws.
      return new NewCustomDialogEditableBinding((LinearLayout) rootView, btnShowPass,
          buttonsContainer, cross, etText, message, negativeButton, notNowButtonDivider,
          positiveButton, title);
    }
    // Maps the numeric id from the failed lookup to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
