/*
 * Binds the document search panel: a close icon, a content layout, a search button and a text
 * field for the query. inflate creates it from R.layout.search_document, adds the root to a parent
 * only when attachToParent is true, and passes it to bind. bind looks up the four views in the
 * order close, contentLayout, search, search_text. It throws a NullPointerException naming the
 * first one not found, so callers get either a fully bound panel or an exception.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SearchDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button search;

  @NonNull
  public final EditText searchText;

  private SearchDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout contentLayout, @NonNull Button search, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.search = search;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the panel view itself, with the parent
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.search_document, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDocumentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so at the throw it holds the view that was missing;
    // if both close and search are absent, close is the one reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.search;
      Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // All four children passed their checks; the root must also be a LinearLayout, or this cast
      // throws ClassCastException.
      return new SearchDocumentBinding((LinearLayout) rootView, close, contentLayout, search,
          searchText);
    }
    // getResourceName returns the full name for the id, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
