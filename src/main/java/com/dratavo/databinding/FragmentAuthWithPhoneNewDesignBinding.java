/*
 * Wraps the view tree of the fragment_auth_with_phone_new_design layout in an immutable holder
 * whose public fields point straight at the send-code button, the phone input and the toolbar.
 * Both inflate overloads end in bind, which can also be called on an already inflated root. bind
 * resolves each child once and throws rather than return a partly filled binding. The root must be
 * a LinearLayout, since bind casts it without checking.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class FragmentAuthWithPhoneNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendCode;

  @NonNull
  public final InputNewDesign inputPhone;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthWithPhoneNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSendCode, @NonNull InputNewDesign inputPhone,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSendCode = buttonSendCode;
    this.inputPhone = inputPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthWithPhoneNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthWithPhoneNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the parent only supplies layout parameters and the call
    // returns the new root, not the parent. Attaching happens below, and passing true with a null
    // parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_auth_with_phone_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthWithPhoneNewDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonSendCode;
      Button buttonSendCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      InputNewDesign inputPhone = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAuthWithPhoneNewDesignBinding((LinearLayout) rootView, buttonSendCode,
          inputPhone, toolbar);
    }
    // id still holds the last ID tried, so if only inputPhone is absent the message ends with its
    // full package:id/inputPhone name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
