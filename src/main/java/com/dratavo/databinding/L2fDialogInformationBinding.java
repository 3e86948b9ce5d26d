/*
 * Binds an information dialog layout with a content TextView and a header AppCompatTextView under
 * a LinearLayout root. inflate builds R.layout.l2f_dialog_information and bind finds both children
 * by ID. A returned binding holds both views; otherwise a NullPointerException names the first ID
 * not found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class L2fDialogInformationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  /**
   * Typed as AppCompatTextView. The lookup result is cast to this type on assignment, so a plain
   * TextView carrying this ID throws ClassCastException rather than yielding null.
   */
  public final AppCompatTextView tvHeader;

  private L2fDialogInformationBinding(LinearLayout rootView, TextView tvContent,
      AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static L2fDialogInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater. The actual attach is the addView call
   * when attachToParent is true, which needs a non-null parent.
   */
  public static L2fDialogInformationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l2f_dialog_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static L2fDialogInformationBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // tvContent is searched before tvHeader. If both are missing, id equals R.id.tvContent at the
    // break, so only that name appears in the message.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new L2fDialogInformationBinding((LinearLayout) rootView, tvContent, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
