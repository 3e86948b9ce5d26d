/*
 * Wraps the s2s_popup_info layout, a LinearLayout root with a single message TextView. Callers
 * inflate it or pass an existing view to bind, which fails with a NullPointerException naming the
 * message ID when that child is missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sPopupInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView message;

  private S2sPopupInfoBinding(LinearLayout rootView, TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static S2sPopupInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static S2sPopupInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here; a true attachToParent then needs it
    // non-null for addView.
    View root = inflater.inflate(R.layout.s2s_popup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sPopupInfoBinding bind(View rootView) {
    int id;
    missingId: {
      // Even with a single lookup, the labeled block keeps the same error path used by the larger
      // bindings.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new S2sPopupInfoBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
