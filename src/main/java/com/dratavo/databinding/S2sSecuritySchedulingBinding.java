/*
 * Binds the s2s_security_scheduling layout, exposing its date labels, five switch toggles, a
 * password button and two sections as typed fields. inflate builds the tree, and bind resolves
 * eleven required children in order. bind returns a final holder or throws a NullPointerException
 * for the first id not found. The binding only holds references and sets no view state.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class S2sSecuritySchedulingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateExpire;

  @NonNull
  public final TextView dateSend;

  @NonNull
  public final SwitchButton documentId;

  @NonNull
  public final SwitchButton electronicRecords;

  @NonNull
  public final LinearLayout electronicRecordsContainer;

  @NonNull
  public final SwitchButton expirationDate;

  @NonNull
  public final SwitchButton hipaa;

  @NonNull
  public final Button passwordBtn;

  @NonNull
  public final LinearLayout recipientsSecurity;

  @NonNull
  public final SwitchButton sendingDate;

  @NonNull
  public final TextView titleScheduling;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private S2sSecuritySchedulingBinding(@NonNull LinearLayout rootView, @NonNull TextView dateExpire,
      @NonNull TextView dateSend, @NonNull SwitchButton documentId,
      @NonNull SwitchButton electronicRecords,
      @NonNull LinearLayout electronicRecordsContainer, @NonNull SwitchButton expirationDate,
      @NonNull SwitchButton hipaa, @NonNull Button passwordBtn,
      @NonNull LinearLayout recipientsSecurity, @NonNull SwitchButton sendingDate,
      @NonNull TextView titleScheduling) {
    this.rootView = rootView;
    this.dateExpire = dateExpire;
    this.dateSend = dateSend;
    this.documentId = documentId;
    this.electronicRecords = electronicRecords;
    this.electronicRecordsContainer = electronicRecordsContainer;
    this.expirationDate = expirationDate;
    this.hipaa = hipaa;
    this.passwordBtn = passwordBtn;
    this.recipientsSecurity = recipientsSecurity;
    this.sendingDate = sendingDate;
    this.titleScheduling = titleScheduling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2sSecuritySchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2sSecuritySchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added with addView when requested, so the method
    // returns the binding for the inflated root in both cases. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.s2s_security_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2sSecuritySchedulingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into a name below.
    int id;
    // Each failed lookup breaks out to the error path. For example, if date_send is absent,
    // dateExpire is found, id becomes R.id.date_send, and the exception names date_send.
    missingId: {
      id = R.id.date_expire;
      TextView dateExpire = ViewBindings.findChildViewById(rootView, id);
      if (dateExpire == null) {
        break missingId;
      }

      id = R.id.date_send;
      TextView dateSend = ViewBindings.findChildViewById(rootView, id);
      if (dateSend == null) {
        break missingId;
      }

      id = R.id.document_id;
      SwitchButton documentId = ViewBindings.findChildViewById(rootView, id);
      if (documentId == null) {
        break missingId;
      }

      id = R.id.electronic_records;
      SwitchButton electronicRecords = ViewBindings.findChildViewById(rootView, id);
      if (electronicRecords == null) {
        break missingId;
      }

      id = R.id.electronic_records_container;
      LinearLayout electronicRecordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (electronicRecordsContainer == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      SwitchButton expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.hipaa;
      SwitchButton hipaa = ViewBindings.findChildViewById(rootView, id);
      if (hipaa == null) {
        break missingId;
      }

      id = R.id.password_btn;
      // A view of another class with id password_btn fails the implicit cast to Button here rather
      // than returning null.
      Button passwordBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtn == null) {
        break missingId;
      }

      id = R.id.recipients_security;
      LinearLayout recipientsSecurity = ViewBindings.findChildViewById(rootView, id);
      if (recipientsSecurity == null) {
        break missingId;
      }

      id = R.id.sending_date;
      SwitchButton sendingDate = ViewBindings.findChildViewById(rootView, id);
      if (sendingDate == null) {
        break missingId;
      }

      id = R.id.title_scheduling;
      TextView titleScheduling = ViewBindings.findChildViewById(rootView, id);
      if (titleScheduling == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. rootView is cast to LinearLayout, so a
      // root of another type throws ClassCastException.
      return new S2sSecuritySchedulingBinding((LinearLayout) rootView, dateExpire, dateSend,
          documentId, electronicRecords, electronicRecordsContainer, expirationDate, hipaa,
          passwordBtn, recipientsSecurity, sendingDate, titleScheduling);
    }
    // getResourceName gives the package-qualified name, such as package:id/date_send, which reads
    // more clearly in the message than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
