/*
 * Binds the fragment_l2f_notification_storage layout, whose root is a ScrollView, to typed fields
 * for its switches, text labels, email chip group, add and address-book buttons, cloud list,
 * progress bar and two guidelines. The inflate overloads inflate that layout and hand the root to
 * bind, and bind may also be called on a root inflated elsewhere. bind resolves fourteen children
 * one after another and tracks the current id, so a failure names the first absent view. Only when
 * all fourteen are found does it call the private constructor, and every field stays fixed for the
 * holder's lifetime.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;
import com.dalreza.dalletro.utils.AddBtnView;

public final class FragmentL2fNotificationStorageBinding implements ViewBinding {
  /**
   * Root ScrollView, reachable only through getRoot; it is not one of the looked-up children and
   * is taken from bind's argument by cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AddBtnView btnAddEmail;

  @NonNull
  public final ImageButton btnAddressBook;

  @NonNull
  public final ChipGroup cgEmails;

  @NonNull
  public final ProgressBar clProgressBar;

  /**
   * Guidelines are ConstraintLayout helper views, but they are bound like any other child, so
   * removing either from the layout makes bind fail.
   */
  @NonNull
  public final Guideline leftGl;

  @NonNull
  public final Guideline rightGl;

  @NonNull
  public final RecyclerView rvClouds;

  @NonNull
  public final SwitchCompat swAppendToFileName;

  @NonNull
  public final SwitchCompat swAttachDocument;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSelectField;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final TextView tvStoreDocs2;

  @NonNull
  public final TextView tvStoreDocuments;

  /**
   * Private so the only way in is bind, which passes references it has already checked are
   * non-null.
   */
  private FragmentL2fNotificationStorageBinding(@NonNull ScrollView rootView,
      @NonNull AddBtnView btnAddEmail, @NonNull ImageButton btnAddressBook,
      @NonNull ChipGroup cgEmails, @NonNull ProgressBar clProgressBar, @NonNull Guideline leftGl,
      @NonNull Guideline rightGl, @NonNull RecyclerView rvClouds,
      @NonNull SwitchCompat swAppendToFileName, @NonNull SwitchCompat swAttachDocument,
      @NonNull TextView tvHeader, @NonNull TextView tvSelectField, @NonNull TextView tvSendTo,
      @NonNull TextView tvStoreDocs2, @NonNull TextView tvStoreDocuments) {
    this.rootView = rootView;
    this.btnAddEmail = btnAddEmail;
    this.btnAddressBook = btnAddressBook;
    this.cgEmails = cgEmails;
    this.clProgressBar = clProgressBar;
    this.leftGl = leftGl;
    this.rightGl = rightGl;
    this.rvClouds = rvClouds;
    this.swAppendToFileName = swAppendToFileName;
    this.swAttachDocument = swAttachDocument;
    this.tvHeader = tvHeader;
    this.tvSelectField = tvSelectField;
    this.tvSendTo = tvSendTo;
    this.tvStoreDocs2 = tvStoreDocs2;
    this.tvStoreDocuments = tvStoreDocuments;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentL2fNotificationStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached inflate with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentL2fNotificationStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attachment is done below only on request, and a request with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_l2f_notification_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentL2fNotificationStorageBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after any break it holds the id of the lookup that returned
    // null.
    int id;
    // Reaching the end of this labeled block means all fourteen lookups succeeded; any break jumps
    // past the return to the throwing code.
    missingId: {
      id = R.id.btnAddEmail;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // rather than the missing-view error.
      AddBtnView btnAddEmail = (AddBtnView) ViewBindings.findChildViewById(rootView, R.id.btnAddEmail);
      if (btnAddEmail == null) {
        break missingId;
      }

      id = R.id.btnAddressBook;
      ImageButton btnAddressBook = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnAddressBook);
      if (btnAddressBook == null) {
        break missingId;
      }

      id = R.id.cgEmails;
      ChipGroup cgEmails = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.cgEmails);
      if (cgEmails == null) {
        break missingId;
      }

      id = R.id.clProgressBar;
      ProgressBar clProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.clProgressBar);
      if (clProgressBar == null) {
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

      id = R.id.rvClouds;
      RecyclerView rvClouds = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvClouds);
      if (rvClouds == null) {
        break missingId;
      }

      id = R.id.swAppendToFileName;
      SwitchCompat swAppendToFileName = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.swAppendToFileName);
      if (swAppendToFileName == null) {
        break missingId;
      }

      id = R.id.swAttachDocument;
      SwitchCompat swAttachDocument = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.swAttachDocument);
      if (swAttachDocument == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSelectField;
      TextView tvSelectField = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSelectField);
      if (tvSelectField == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      TextView tvSendTo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSendTo);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.tvStoreDocs2;
      TextView tvStoreDocs2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStoreDocs2);
      if (tvStoreDocs2 == null) {
        break missingId;
      }

      id = R.id.tvStoreDocuments;
      TextView tvStoreDocuments = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStoreDocuments);
      if (tvStoreDocuments == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ScrollView fails with ClassCastException
      // even after every child was found.
      return new FragmentL2fNotificationStorageBinding((ScrollView) rootView, btnAddEmail,
          btnAddressBook, cgEmails, clProgressBar, leftGl, rightGl, rvClouds, swAppendToFileName,
          swAttachDocument, tvHeader, tvSelectField, tvSendTo, tvStoreDocs2, tvStoreDocuments);
    }
    // Only the first missing view is reported: if both tvSendTo and tvStoreDocs2 are absent, the
    // message names tvSendTo, because lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
