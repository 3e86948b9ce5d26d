/*
 * Binds an error dialog layout: a LinearLayout root with a header text, a message text, an OK
 * button and one more view typed as a plain View. Both inflate overloads pass the inflated root to
 * bind. bind requires all four children in order. If one is absent, bind throws a
 * NullPointerException whose message holds that view's resource name.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class DialogErrorCommonUsesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * textView3 is typed as a plain View, so bind accepts any view carrying that id. Callers need a
   * cast to use text methods on it.
   */
  @NonNull
  public final View textView3;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvMessage;

  private DialogErrorCommonUsesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull View textView3, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.textView3 = textView3;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorCommonUsesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookup order is btnOk, textView3, tvHeader, tvMessage. Example: if tvHeader is absent,
    // btnOk and textView3 were found, id holds the tv_header id, and tvMessage is never checked.
    missingId: {
      id = CommonUsesViewIds.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = CommonUsesViewIds.text_view3;
      View textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = CommonUsesViewIds.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = CommonUsesViewIds.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a LinearLayout; other root types throw a
      // ClassCastException.
      return new DialogErrorCommonUsesBinding((LinearLayout) rootView, btnOk, textView3, tvHeader,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogErrorCommonUsesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorCommonUsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the dialog root, which bind needs; attaching to parent is done
    // only when requested and requires parent to be non-null.
    View root = inflater.inflate(CommonUsesLayoutIds.dialog_error_common_uses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
