/*
 * Holds the views of the terms_item layout: the RelativeLayout root, which is exposed both by
 * getRoot and as termsItemRoot, and a single TextView. inflate builds the layout and hands it to
 * bind, which checks that the text view exists before creating the binding.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class TermsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout termsItemRoot;

  @NonNull
  public final TextView termsTextview;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private TermsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout termsItemRoot, @NonNull TextView termsTextview) {
    this.rootView = rootView;
    this.termsItemRoot = termsItemRoot;
    this.termsTextview = termsTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CommonUsesLayoutIds.terms_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static TermsItemBinding bind(@NonNull View rootView) {
    // The root view is itself the terms item root, so both fields end up holding the same object,
    // and the cast requires the layout root to be a RelativeLayout.
    RelativeLayout termsItemRoot = (RelativeLayout) rootView;

    int id = CommonUsesViewIds.terms_textview;
    TextView termsTextview = ViewBindings.findChildViewById(rootView, id);
    // A missing text view ends binding with a NullPointerException whose message carries the id's
    // resource name, resolved through the root's resources.
    if (termsTextview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TermsItemBinding((RelativeLayout) rootView, termsItemRoot, termsTextview);
  }
}
