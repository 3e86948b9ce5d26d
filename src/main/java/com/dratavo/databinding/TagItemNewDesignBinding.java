/*
 * Gives typed references into tag_item_new_design: a LinearLayout root with a close icon, a color
 * icon and a name label. Both inflate overloads produce the tree and pass it to bind. bind looks
 * up tagClose, tagColor and tagName in that order and throws NullPointerException naming the first
 * id not found; otherwise it casts the root and calls the private constructor.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class TagItemNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tagClose;

  @NonNull
  public final ImageView tagColor;

  @NonNull
  public final TextView tagName;

  private TagItemNewDesignBinding(@NonNull LinearLayout rootView, @NonNull ImageView tagClose,
      @NonNull ImageView tagColor, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagClose = tagClose;
    this.tagColor = tagColor;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_item_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemNewDesignBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    // Each lookup sets id before searching, so a break always reports the view that failed. For
    // example, with tagClose and tagColor found but tagName missing, the message names tagName.
    missingId: {
      id = R.id.tagClose;
      ImageView tagClose = ViewBindings.findChildViewById(rootView, id);
      if (tagClose == null) {
        break missingId;
      }

      id = R.id.tagColor;
      ImageView tagColor = ViewBindings.findChildViewById(rootView, id);
      if (tagColor == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after all three children were found.
      return new TagItemNewDesignBinding((LinearLayout) rootView, tagClose, tagColor, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
