/*
 * Binds the print_fragment layout and exposes its GridView. The binding is built only when that
 * grid child is found under the root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PrintFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final GridView printFragmentGridview;

  private PrintFragmentBinding(LinearLayout rootView,
      GridView printFragmentGridview) {
    this.rootView = rootView;
    this.printFragmentGridview = printFragmentGridview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PrintFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrintFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation stays unattached, and addView below attaches the view only on request. That case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.print_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrintFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.print_fragment_gridview;
      GridView printFragmentGridview = ViewBindings.findChildViewById(rootView, id);
      if (printFragmentGridview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // instead of producing a binding.
      return new PrintFragmentBinding((LinearLayout) rootView, printFragmentGridview);
    }
    // Reached only when the grid lookup returned null. id still holds the grid's id, and
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
