/*
 * Connects the fragment's view fields to the inflated layout: the constructor looks up each id in
 * source and casts it to the field's type, and unbind nulls those same fields.
 * Utils.findRequiredViewAsType fails when an id is missing or has the wrong view type, so a layout
 * change must keep these ids and classes. An Unbinder of this kind is what the fragment keeps and
 * calls in onDestroyView.
 */
package com.dalreza.dalletro.fragments.securityandrecepient;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.dalreza.dalletro.utils.AddBtnView;

public class L2fSecurityAndRecipientFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private L2fSecurityAndRecipientFragment target;

  public L2fSecurityAndRecipientFragment_ViewBinding(L2fSecurityAndRecipientFragment target,
      View source) {
    this.target = target;

    target.btnSetPassword = Utils.findRequiredViewAsType(source, R.id.btnSetPassword, "field 'btnSetPassword'", Button.class);
    target.swHipa = Utils.findRequiredViewAsType(source, R.id.swHipa, "field 'swHipa'", SwitchCompat.class);
    target.swDocumentId = Utils.findRequiredViewAsType(source, R.id.swDocumentId, "field 'swDocumentId'", SwitchCompat.class);
    target.swPublicAccess = Utils.findRequiredViewAsType(source, R.id.swPublicAccess, "field 'swPublicAccess'", SwitchCompat.class);
    // The layout id etPublicAccess feeds the field tvPublicAccess, so renaming either side must
    // keep this pairing.
    target.tvPublicAccess = Utils.findRequiredViewAsType(source, R.id.etPublicAccess, "field 'tvPublicAccess'", TextView.class);
    target.swElectronicRecords = Utils.findRequiredViewAsType(source, R.id.swElectronicRecords, "field 'swElectronicRecords'", SwitchCompat.class);
    target.swSignatureAgreement = Utils.findRequiredViewAsType(source, R.id.swSignatureAgreement, "field 'swSignatureAgreement'", SwitchCompat.class);
    target.swEmail = Utils.findRequiredViewAsType(source, R.id.swEmail, "field 'swEmail'", SwitchCompat.class);
    target.swName = Utils.findRequiredViewAsType(source, R.id.swName, "field 'swName'", SwitchCompat.class);
    target.cbPhoneNumb = Utils.findRequiredViewAsType(source, R.id.cbPhoneNumb, "field 'cbPhoneNumb'", AppCompatCheckBox.class);
    target.cbSocialMedia = Utils.findRequiredViewAsType(source, R.id.cbSocialMedia, "field 'cbSocialMedia'", AppCompatCheckBox.class);
    target.cbPhoto = Utils.findRequiredViewAsType(source, R.id.cbPhoto, "field 'cbPhoto'", AppCompatCheckBox.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAddDocument, "field 'btnAdd'", AddBtnView.class);
  }

  @Override
  public void unbind() {
    L2fSecurityAndRecipientFragment target = this.target;
    // A second call throws instead of repeating, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed view hierarchy be released while the fragment lives
    // on, so fragment code must not use these fields after onDestroyView.
    target.btnSetPassword = null;
    target.swHipa = null;
    target.swDocumentId = null;
    target.swPublicAccess = null;
    target.tvPublicAccess = null;
    target.swElectronicRecords = null;
    target.swSignatureAgreement = null;
    target.swEmail = null;
    target.swName = null;
    target.cbPhoneNumb = null;
    target.cbSocialMedia = null;
    target.cbPhoto = null;
    target.btnAdd = null;
  }
}
