/*
 * Binds an audit trail entry layout: a date-time text, an icon set inside a CardView background,
 * and a message text. Both inflate overloads load the layout and end in bind, which resolves the
 * four children in order and throws on the first absent id. Construction only happens after every
 * lookup succeeds, so all public fields are non-null in any instance.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AuditTrailActionItemNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as CardView, so the view registered under icon_background must be a CardView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView iconBackground;

  @NonNull
  public final TextView messageTextView;

  private AuditTrailActionItemNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView dateTimeTextView, @NonNull ImageView icon,
      @NonNull CardView iconBackground, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.dateTimeTextView = dateTimeTextView;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditTrailActionItemNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is deferred to addView, so parent only supplies layout parameters during inflation;
   * a null parent with attachToParent true fails there.
   */
  @NonNull
  public static AuditTrailActionItemNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_trail_action_item_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditTrailActionItemNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // For a row lacking message_text_view, the first three lookups succeed, the fourth breaks out,
    // and the exception names message_text_view.
    missingId: {
      id = R.id.date_time_text_view;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_background;
      CardView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat for this cast to succeed.
      return new AuditTrailActionItemNewDesignBinding((LinearLayoutCompat) rootView, dateTimeTextView,
          icon, iconBackground, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
