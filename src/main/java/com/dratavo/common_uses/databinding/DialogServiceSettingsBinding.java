/*
 * Collects the views of a settings form as typed final fields under a LinearLayout root: three
 * text fields, five check boxes and two buttons. The inflate overloads create the tree from
 * CommonUsesLayoutIds.dialogServiceSettings and delegate to bind. bind resolves all ten children
 * by their CommonUsesViewIds entries in declaration order. It returns a binding only when every
 * child exists; otherwise it throws a NullPointerException naming the first one it could not find.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class DialogServiceSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the received view to LinearLayout, so a layout
   * with a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText api;

  @NonNull
  public final Button apply;

  @NonNull
  public final CheckBox checkBoxCanRunExperiments;

  @NonNull
  public final CheckBox checkBoxUseMyDocsNewDesign;

  @NonNull
  public final CheckBox checkBoxUseNewDesign;

  @NonNull
  public final CheckBox checkBoxUsePaymentDevLink;

  @NonNull
  public final EditText devPaymentLink;

  @NonNull
  public final Button reset;

  @NonNull
  public final EditText ws;

  /**
   * Typed as AppCompatCheckBox while the other four boxes are plain CheckBox. The generic result
   * of findChildViewById is cast to this type at the assignment in bind, so a view of an unrelated
   * class there would raise ClassCastException instead of being treated as missing.
   */
  @NonNull
  public final AppCompatCheckBox wsCheckBox;

  private DialogServiceSettingsBinding(@NonNull LinearLayout rootView, @NonNull EditText api,
      @NonNull Button apply, @NonNull CheckBox checkBoxCanRunExperiments,
      @NonNull CheckBox checkBoxUseMyDocsNewDesign, @NonNull CheckBox checkBoxUseNewDesign,
      @NonNull CheckBox checkBoxUsePaymentDevLink, @NonNull EditText devPaymentLink,
      @NonNull Button reset, @NonNull EditText ws, @NonNull AppCompatCheckBox wsCheckBox) {
    this.rootView = rootView;
    this.api = api;
    this.apply = apply;
    this.checkBoxCanRunExperiments = checkBoxCanRunExperiments;
    this.checkBoxUseMyDocsNewDesign = checkBoxUseMyDocsNewDesign;
    this.checkBoxUseNewDesign = checkBoxUseNewDesign;
    this.checkBoxUsePaymentDevLink = checkBoxUsePaymentDevLink;
    this.devPaymentLink = devPaymentLink;
    this.reset = reset;
    this.ws = ws;
    this.wsCheckBox = wsCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root instead of parent. Attaching is done separately
    // below, which keeps bind's argument the layout's own root in both cases.
    View root = inflater.inflate(CommonUsesLayoutIds.dialogServiceSettings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out leaves the first missing id in this
    // order. For example, with api and apply present but checkBoxCanRunExperiments absent, id
    // holds CommonUsesViewIds.checkBoxCanRunExperiments and the seven later views are not
    // searched.
    missingId: {
      id = CommonUsesViewIds.api;
      // findChildViewById looks only below rootView and returns null when the id is absent.
      EditText api = ViewBindings.findChildViewById(rootView, id);
      if (api == null) {
        break missingId;
      }

      id = CommonUsesViewIds.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = CommonUsesViewIds.checkBoxCanRunExperiments;
      CheckBox checkBoxCanRunExperiments = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCanRunExperiments == null) {
        break missingId;
      }

      id = CommonUsesViewIds.checkBoxUseMyDocsNewDesign;
      CheckBox checkBoxUseMyDocsNewDesign = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxUseMyDocsNewDesign == null) {
        break missingId;
      }

      id = CommonUsesViewIds.checkBoxUseNewDesign;
      CheckBox checkBoxUseNewDesign = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxUseNewDesign == null) {
        break missingId;
      }

      id = CommonUsesViewIds.checkBoxUsePaymentDevLink;
      CheckBox checkBoxUsePaymentDevLink = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxUsePaymentDevLink == null) {
        break missingId;
      }

      id = CommonUsesViewIds.devPaymentLink;
      EditText devPaymentLink = ViewBindings.findChildViewById(rootView, id);
      if (devPaymentLink == null) {
        break missingId;
      }

      id = CommonUsesViewIds.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = CommonUsesViewIds.ws;
      EditText ws = ViewBindings.findChildViewById(rootView, id);
      if (ws == null) {
        break missingId;
      }

      id = CommonUsesViewIds.wsCheckBox;
      AppCompatCheckBox wsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (wsCheckBox == null) {
        break missingId;
      }

      // Reached only when all ten lookups return a view.
      return new DialogServiceSettingsBinding((LinearLayout) rootView, api, apply,
          checkBoxCanRunExperiments, checkBoxUseMyDocsNewDesign, checkBoxUseNewDesign,
          checkBoxUsePaymentDevLink, devPaymentLink, reset, ws, wsCheckBox);
    }
    // Maps the leftover numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
