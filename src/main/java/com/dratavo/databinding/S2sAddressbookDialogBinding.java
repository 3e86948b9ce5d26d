/*
 * Inflates or wraps the s2s_addressbook_dialog layout and keeps typed references to its header
 * TextView and its two RecyclerViews, with a LinearLayout as root. Both inflate overloads end in
 * bind, which looks up each required child by ID and either returns the holder or throws for the
 * first child it cannot find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sAddressbookDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView adressbook;

  public final TextView header;

  public final RecyclerView shimmer;

  private S2sAddressbookDialogBinding(LinearLayout rootView,
      RecyclerView adressbook, TextView header, RecyclerView shimmer) {
    this.rootView = rootView;
    this.adressbook = adressbook;
    this.header = header;
    this.shimmer = shimmer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static S2sAddressbookDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static S2sAddressbookDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a non-null parent only supplies layout params;
    // attaching is done by hand below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.s2s_addressbook_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sAddressbookDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a break leaves the failing ID in id for the
      // error message.
      id = R.id.adressbook;
      RecyclerView adressbook = ViewBindings.findChildViewById(rootView, id);
      if (adressbook == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.shimmer;
      RecyclerView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new S2sAddressbookDialogBinding((LinearLayout) rootView, adressbook, header, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
