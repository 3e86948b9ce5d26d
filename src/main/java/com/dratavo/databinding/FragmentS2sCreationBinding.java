/*
 * Combines three nested bindings, one for each section container in the fragment_s2s_creation
 * layout, under a RelativeLayout root. bind finds each container by ID, passes it to that
 * section's own bind method, and builds the instance only after all three succeed. A missing
 * container makes it throw with that container's resource name.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentS2sCreationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view with ID btns_container; callers reach that section's views
   * through this object's fields.
   */
  @NonNull
  public final S2sCreationBottomMenuBinding btnsContainer;

  @NonNull
  public final S2sAddDocumentBinding s2sAddDocument;

  @NonNull
  public final S2sAddRecipientBinding s2sAddRecipient;

  /**
   * Private; only bind calls it, with the three nested bindings in this order.
   */
  private FragmentS2sCreationBinding(@NonNull RelativeLayout rootView,
      @NonNull S2sCreationBottomMenuBinding btnsContainer,
      @NonNull S2sAddDocumentBinding s2sAddDocument,
      @NonNull S2sAddRecipientBinding s2sAddRecipient) {
    this.rootView = rootView;
    this.btnsContainer = btnsContainer;
    this.s2sAddDocument = s2sAddDocument;
    this.s2sAddRecipient = s2sAddRecipient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentS2sCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentS2sCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_s2s_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentS2sCreationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btns_container;
      View btnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnsContainer == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, so if it throws, the remaining sections
      // are never looked up.
      S2sCreationBottomMenuBinding binding_btnsContainer = S2sCreationBottomMenuBinding.bind(btnsContainer);

      id = R.id.s2s_add_document;
      View s2sAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (s2sAddDocument == null) {
        break missingId;
      }
      // The document section is bound only after the bottom menu's nested bind has returned.
      S2sAddDocumentBinding binding_s2sAddDocument = S2sAddDocumentBinding.bind(s2sAddDocument);

      id = R.id.s2s_add_recipient;
      View s2sAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (s2sAddRecipient == null) {
        break missingId;
      }
      S2sAddRecipientBinding binding_s2sAddRecipient = S2sAddRecipientBinding.bind(s2sAddRecipient);

      // Reached only when all three containers were found and all three nested binds returned; the
      // root is cast to RelativeLayout here.
      return new FragmentS2sCreationBinding((RelativeLayout) rootView, binding_btnsContainer,
          binding_s2sAddDocument, binding_s2sAddRecipient);
    }
    // Resolves the failing container's numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
