/*
 * Binds the fragment_l2f_projects layout, whose root is a ConstraintLayout, to typed fields for a
 * header and its container, a document-name input with its input layout and container, an
 * add-document button, a RecyclerView, two guidelines, a text label and a Space. inflate creates
 * the view tree and delegates to bind. bind fetches eleven children in declaration order and
 * throws NullPointerException naming the first one not found. The private constructor only stores
 * the references, so any instance that exists has every field non-null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public final class FragmentL2fProjectsBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, exposed only through getRoot and not looked up by id in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnAddDocument;

  @NonNull
  public final CustomTextInputLayout customTextInputLayout;

  @NonNull
  public final EditText etDocumentName;

  @NonNull
  public final Space hack;

  @NonNull
  public final Guideline leftGl;

  @NonNull
  public final Guideline rightGl;

  @NonNull
  public final RecyclerView rvL2F;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final LinearLayout vgDocumentName;

  @NonNull
  public final LinearLayout vgHeaderContainer;

  /**
   * Private so construction happens only in bind, after every reference has been checked against
   * null.
   */
  private FragmentL2fProjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnAddDocument,
      @NonNull CustomTextInputLayout customTextInputLayout, @NonNull EditText etDocumentName,
      @NonNull Space hack, @NonNull Guideline leftGl, @NonNull Guideline rightGl,
      @NonNull RecyclerView rvL2F, @NonNull TextView textView10, @NonNull TextView tvHeader,
      @NonNull LinearLayout vgDocumentName, @NonNull LinearLayout vgHeaderContainer) {
    this.rootView = rootView;
    this.btnAddDocument = btnAddDocument;
    this.customTextInputLayout = customTextInputLayout;
    this.etDocumentName = etDocumentName;
    this.hack = hack;
    this.leftGl = leftGl;
    this.rightGl = rightGl;
    this.rvL2F = rvL2F;
    this.textView10 = textView10;
    this.tvHeader = tvHeader;
    this.vgDocumentName = vgDocumentName;
    this.vgHeaderContainer = vgHeaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentL2fProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentL2fProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is left to the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.fragment_l2f_projects, parent, false);
    // Passing true together with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentL2fProjectsBinding bind(@NonNull View rootView) {
    // Records the id being searched, so the error path can name the lookup that failed.
    int id;
    // A break from any lookup exits this block before the return, leading to the exception below.
    missingId: {
      id = R.id.btnAddDocument;
      RelativeLayout btnAddDocument = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.btnAddDocument);
      if (btnAddDocument == null) {
        break missingId;
      }

      id = R.id.customTextInputLayout;
      // The input layout and the EditText are looked up separately and stored as separate fields;
      // neither reference is derived from the other.
      CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.customTextInputLayout);
      if (customTextInputLayout == null) {
        break missingId;
      }

      id = R.id.etDocumentName;
      EditText etDocumentName = (EditText) ViewBindings.findChildViewById(rootView, R.id.etDocumentName);
      if (etDocumentName == null) {
        break missingId;
      }

      id = R.id.hack;
      Space hack = (Space) ViewBindings.findChildViewById(rootView, R.id.hack);
      if (hack == null) {
        break missingId;
      }

      id = R.id.leftGl;
      Guideline leftGl = (Guideline) ViewBindings.findChildViewById(rootView, R.id.leftGl);
      if (leftGl == null) {
        break missingId;
      }

      id = R.id.rightGl;
      Guideline rightGl = (Guideline) ViewBindings.findChildViewById(rootView, R.id.rightGl);
      if (rightGl == null) {
        break missingId;
      }

      id = R.id.rvL2F;
      RecyclerView rvL2F = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvL2F);
      if (rvL2F == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vgDocumentName;
      LinearLayout vgDocumentName = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgDocumentName);
      if (vgDocumentName == null) {
        break missingId;
      }

      id = R.id.vgHeaderContainer;
      LinearLayout vgHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgHeaderContainer);
      if (vgHeaderContainer == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException
      // after all lookups have passed.
      return new FragmentL2fProjectsBinding((ConstraintLayout) rootView, btnAddDocument,
          customTextInputLayout, etDocumentName, hack, leftGl, rightGl, rvL2F, textView10, tvHeader,
          vgDocumentName, vgHeaderContainer);
    }
    // Lookups stop at the first null, so if both rvL2F and tvHeader are missing, the message names
    // rvL2F, which is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
