/*
 * Binds the documents section, which has a title TextView and a RecyclerView of documents, to one
 * object. inflate creates the views from R.layout.s2s_status_documents, optionally adds the root
 * to a parent, and then calls bind. bind looks up both children under the root and fails with a
 * NullPointerException naming the first one it cannot find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sStatusDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView documents;

  @NonNull
  public final TextView titleDocuments;

  private S2sStatusDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView documents, @NonNull TextView titleDocuments) {
    this.rootView = rootView;
    this.documents = documents;
    this.titleDocuments = titleDocuments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sStatusDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sStatusDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value even when a parent is given; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.s2s_status_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sStatusDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the missing view's id.
    missingId: {
      id = R.id.documents;
      RecyclerView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.title_documents;
      TextView titleDocuments = ViewBindings.findChildViewById(rootView, id);
      if (titleDocuments == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with
      // ClassCastException.
      return new S2sStatusDocumentsBinding((LinearLayout) rootView, documents, titleDocuments);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
