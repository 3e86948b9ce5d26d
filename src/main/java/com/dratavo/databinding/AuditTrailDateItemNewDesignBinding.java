/*
 * Binds an audit trail date header whose whole layout is a single TextView, so the root and
 * dateTextView are the same view. bind does no child lookup; it only checks for null and casts.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class AuditTrailDateItemNewDesignBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateTextView;

  private AuditTrailDateItemNewDesignBinding(@NonNull TextView rootView,
      @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditTrailDateItemNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditTrailDateItemNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_trail_date_item_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a TextView makes the cast throw ClassCastException. A null root throws
   * NullPointerException with the message "rootView" instead of the resource name used in the
   * other binders.
   */
  @NonNull
  public static AuditTrailDateItemNewDesignBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new AuditTrailDateItemNewDesignBinding((TextView) rootView, textView);
  }
}
