/*
 * Holds the views of one dialog layout (a text input inside a container, a title, a subtitle, two
 * buttons and a guideline) as typed final fields, so callers don't repeat lookups. Both inflate
 * overloads build the tree from CommonUsesLayoutIds.dialogErsdGetCopy and pass its root to bind.
 * bind finds each child by its CommonUsesViewIds entry and creates the instance only when all
 * seven are present. Fields are set once in the private constructor and never reassigned.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class DialogErsdGetCopyBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts whatever view it receives to RelativeLayout, so
   * a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final RelativeLayout enterEmailContainer;

  @NonNull
  public final TextInputEditText enterEmailEdittext;

  /**
   * Looked up and required like the other children, even though a Guideline only positions
   * siblings and draws nothing itself.
   */
  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogErsdGetCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull RelativeLayout enterEmailContainer,
      @NonNull TextInputEditText enterEmailEdittext, @NonNull Guideline middleGuideline,
      @NonNull AppCompatButton sendButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterEmailContainer = enterEmailContainer;
    this.enterEmailEdittext = enterEmailEdittext;
    this.middleGuideline = middleGuideline;
    this.sendButton = sendButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErsdGetCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErsdGetCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout parameters, so inflate returns the
    // new root rather than parent. The optional attach is done below by hand, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(CommonUsesLayoutIds.dialogErsdGetCopy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErsdGetCopyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing child in
    // this order. For example, if every view up to sendButton exists but sendButton does not, id
    // ends as CommonUsesViewIds.sendButton and later ids are never checked.
    missingId: {
      id = CommonUsesViewIds.cancelButton;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and yields
      // null when no view carries the id.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.enterEmailContainer;
      RelativeLayout enterEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailContainer == null) {
        break missingId;
      }

      id = CommonUsesViewIds.enterEmailEdittext;
      TextInputEditText enterEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailEdittext == null) {
        break missingId;
      }

      id = CommonUsesViewIds.middleGuideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = CommonUsesViewIds.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = CommonUsesViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = CommonUsesViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogErsdGetCopyBinding((RelativeLayout) rootView, cancelButton,
          enterEmailContainer, enterEmailEdittext, middleGuideline, sendButton, subtitle, title);
    }
    // Converts the numeric id left by the failed lookup into its resource name, so the exception
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
