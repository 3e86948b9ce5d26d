/*
 * Binds the add-document section: an ImageTextButton, a header, a RecyclerView of documents and a
 * title TextView under a LinearLayout root. bind looks up each child in that order. For the
 * header, it wraps the found view in S2sDocumentListHeaderBinding by calling that class's bind, so
 * callers see the header as a nested binding rather than a plain View. The first missing view ends
 * the call with a NullPointerException that names its id.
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
import com.utils.view.ImageTextButton;

public final class S2sAddDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextButton addDocument;

  /**
   * Nested binding for the included header, built from the view with id document_list_header.
   */
  @NonNull
  public final S2sDocumentListHeaderBinding documentListHeader;

  /**
   * Only the RecyclerView reference is held. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView documents;

  @NonNull
  public final TextView titleDocuments;

  private S2sAddDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextButton addDocument,
      @NonNull S2sDocumentListHeaderBinding documentListHeader,
      @NonNull RecyclerView documents, @NonNull TextView titleDocuments) {
    this.rootView = rootView;
    this.addDocument = addDocument;
    this.documentListHeader = documentListHeader;
    this.documents = documents;
    this.titleDocuments = titleDocuments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sAddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sAddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2s_add_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sAddDocumentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.add_document;
      ImageTextButton addDocument = ViewBindings.findChildViewById(rootView, id);
      if (addDocument == null) {
        break missingId;
      }

      id = R.id.document_list_header;
      // Looked up as a plain View first, so the null check can report document_list_header before
      // the nested bind runs.
      View documentListHeader = ViewBindings.findChildViewById(rootView, id);
      if (documentListHeader == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null view. Anything
      // thrown inside it comes from S2sDocumentListHeaderBinding.bind and not from this method's
      // missing-view path.
      S2sDocumentListHeaderBinding binding_documentListHeader = S2sDocumentListHeaderBinding.bind(documentListHeader);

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

      return new S2sAddDocumentBinding((LinearLayout) rootView, addDocument,
          binding_documentListHeader, documents, titleDocuments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
