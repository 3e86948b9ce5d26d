/*
 * Holds typed references to the child views of the fragment_l2f_security_recepient layout, whose
 * root must be a ScrollView. Both inflate overloads create the view tree and hand its root to
 * bind, which can also be called directly on a tree inflated elsewhere. bind resolves 22 child
 * views by id one after another, including switches, checkboxes, a ChipGroup and a
 * project-specific AddBtnView, and throws on the first id that has no matching view. A returned
 * binding therefore has every field non-null, and all of them are final.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;
import com.dalreza.dalletro.utils.AddBtnView;

/**
 * Implements ViewBinding, so the fragment's root view is available through getRoot under the
 * common interface.
 */
public final class FragmentL2fSecurityRecepientBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object that was passed to bind,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A view type imported from outside this package; bind casts to it, so the layout must declare
   * that class or a subclass under this id.
   */
  @NonNull
  public final AddBtnView btnAddDocument;

  @NonNull
  public final Button btnSetPassword;

  @NonNull
  public final AppCompatCheckBox cbPhoneNumb;

  @NonNull
  public final AppCompatCheckBox cbPhoto;

  @NonNull
  public final AppCompatCheckBox cbSocialMedia;

  /**
   * Only the group itself is bound, so chips added to it at runtime have no fields here and must
   * be read through the group.
   */
  @NonNull
  public final ChipGroup cgAdditionalDocuments;

  /**
   * Plain View, checked only for presence; bind applies no cast to it.
   */
  @NonNull
  public final View divider1;

  /**
   * Declared as AppCompatTextView, so the view under this id must be that class or a subclass, or
   * the cast in bind throws.
   */
  @NonNull
  public final AppCompatTextView etPublicAccess;

  @NonNull
  public final Guideline leftGl;

  @NonNull
  public final Guideline rightGl;

  /**
   * Seven SwitchCompat fields follow, each cast individually in bind, so any one of them declared
   * as a different widget class fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat swDocumentId;

  @NonNull
  public final SwitchCompat swElectronicRecords;

  @NonNull
  public final SwitchCompat swEmail;

  @NonNull
  public final SwitchCompat swHipa;

  @NonNull
  public final SwitchCompat swName;

  @NonNull
  public final SwitchCompat swPublicAccess;

  @NonNull
  public final SwitchCompat swSignatureAgreement;

  @NonNull
  public final TextView tvAdditionalDocument;

  @NonNull
  public final TextView tvAuthHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvPasswordProtection;

  /**
   * Only bind calls this, after confirming each view is non-null, so fields need no null checks at
   * use sites.
   */
  private FragmentL2fSecurityRecepientBinding(@NonNull ScrollView rootView,
      @NonNull AddBtnView btnAddDocument, @NonNull Button btnSetPassword,
      @NonNull AppCompatCheckBox cbPhoneNumb, @NonNull AppCompatCheckBox cbPhoto,
      @NonNull AppCompatCheckBox cbSocialMedia, @NonNull ChipGroup cgAdditionalDocuments,
      @NonNull View divider1, @NonNull AppCompatTextView etPublicAccess, @NonNull Guideline leftGl,
      @NonNull Guideline rightGl, @NonNull SwitchCompat swDocumentId,
      @NonNull SwitchCompat swElectronicRecords, @NonNull SwitchCompat swEmail,
      @NonNull SwitchCompat swHipa, @NonNull SwitchCompat swName,
      @NonNull SwitchCompat swPublicAccess, @NonNull SwitchCompat swSignatureAgreement,
      @NonNull TextView tvAdditionalDocument, @NonNull TextView tvAuthHeader,
      @NonNull TextView tvHeader, @NonNull TextView tvHeader2,
      @NonNull TextView tvPasswordProtection) {
    this.rootView = rootView;
    this.btnAddDocument = btnAddDocument;
    this.btnSetPassword = btnSetPassword;
    this.cbPhoneNumb = cbPhoneNumb;
    this.cbPhoto = cbPhoto;
    this.cbSocialMedia = cbSocialMedia;
    this.cgAdditionalDocuments = cgAdditionalDocuments;
    this.divider1 = divider1;
    this.etPublicAccess = etPublicAccess;
    this.leftGl = leftGl;
    this.rightGl = rightGl;
    this.swDocumentId = swDocumentId;
    this.swElectronicRecords = swElectronicRecords;
    this.swEmail = swEmail;
    this.swHipa = swHipa;
    this.swName = swName;
    this.swPublicAccess = swPublicAccess;
    this.swSignatureAgreement = swSignatureAgreement;
    this.tvAdditionalDocument = tvAdditionalDocument;
    this.tvAuthHeader = tvAuthHeader;
    this.tvHeader = tvHeader;
    this.tvHeader2 = tvHeader2;
    this.tvPasswordProtection = tvPasswordProtection;
  }

  /**
   * Always the ScrollView given to bind, independent of whether the tree was attached to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentL2fSecurityRecepientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so layout params from the root's XML attributes
    // are dropped and attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentL2fSecurityRecepientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root, not the parent; the
    // parent, if given, is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.fragment_l2f_security_recepient, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach above happens first, so a missing child view throws after the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentL2fSecurityRecepientBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // break jumps past the return at the end of this block to the exception code, carrying the id
    // of the lookup that failed.
    missingId: {
      // Lookups happen in this fixed order and stop at the first null, so with two views missing
      // only the earlier one, for example btnAddDocument before cbPhoto, is named in the error.
      id = R.id.btnAddDocument;
      // findChildViewById returns null for an id not found among rootView's descendants; a found
      // view of the wrong class makes this cast throw ClassCastException instead.
      AddBtnView btnAddDocument = (AddBtnView) ViewBindings.findChildViewById(rootView, id);
      if (btnAddDocument == null) {
        break missingId;
      }

      id = R.id.btnSetPassword;
      Button btnSetPassword = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.cbPhoneNumb;
      AppCompatCheckBox cbPhoneNumb = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbPhoneNumb == null) {
        break missingId;
      }

      id = R.id.cbPhoto;
      AppCompatCheckBox cbPhoto = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbPhoto == null) {
        break missingId;
      }

      id = R.id.cbSocialMedia;
      AppCompatCheckBox cbSocialMedia = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSocialMedia == null) {
        break missingId;
      }

      id = R.id.cgAdditionalDocuments;
      ChipGroup cgAdditionalDocuments = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (cgAdditionalDocuments == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Stored as View, so any class under this id passes.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etPublicAccess;
      AppCompatTextView etPublicAccess = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (etPublicAccess == null) {
        break missingId;
      }

      id = R.id.leftGl;
      Guideline leftGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGl == null) {
        break missingId;
      }

      id = R.id.rightGl;
      Guideline rightGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGl == null) {
        break missingId;
      }

      id = R.id.swDocumentId;
      SwitchCompat swDocumentId = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swDocumentId == null) {
        break missingId;
      }

      id = R.id.swElectronicRecords;
      SwitchCompat swElectronicRecords = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swElectronicRecords == null) {
        break missingId;
      }

      id = R.id.swEmail;
      SwitchCompat swEmail = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swEmail == null) {
        break missingId;
      }

      id = R.id.swHipa;
      SwitchCompat swHipa = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swHipa == null) {
        break missingId;
      }

      id = R.id.swName;
      SwitchCompat swName = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swName == null) {
        break missingId;
      }

      id = R.id.swPublicAccess;
      SwitchCompat swPublicAccess = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swPublicAccess == null) {
        break missingId;
      }

      id = R.id.swSignatureAgreement;
      SwitchCompat swSignatureAgreement = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swSignatureAgreement == null) {
        break missingId;
      }

      id = R.id.tvAdditionalDocument;
      TextView tvAdditionalDocument = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDocument == null) {
        break missingId;
      }

      id = R.id.tvAuthHeader;
      TextView tvAuthHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      TextView tvHeader2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvPasswordProtection;
      TextView tvPasswordProtection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordProtection == null) {
        break missingId;
      }

      // Only reached when all 22 lookups succeeded; the cast of rootView to ScrollView happens
      // here, last.
      return new FragmentL2fSecurityRecepientBinding((ScrollView) rootView, btnAddDocument,
          btnSetPassword, cbPhoneNumb, cbPhoto, cbSocialMedia, cgAdditionalDocuments, divider1,
          etPublicAccess, leftGl, rightGl, swDocumentId, swElectronicRecords, swEmail, swHipa,
          swName, swPublicAccess, swSignatureAgreement, tvAdditionalDocument, tvAuthHeader,
          tvHeader, tvHeader2, tvPasswordProtection);
    }
    // Converts the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, so callers either get a fully populated instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
