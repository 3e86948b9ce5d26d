/*
 * Gives typed access to the views of the activity_template_suggestion layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and passes its root to bind. bind
 * finds each of the nineteen required children by id, casts it to its widget type and passes them
 * all to the private constructor. A binding therefore exists only when every view was found, and
 * because its fields are final they keep pointing at the same views for the binding's whole life.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class ActivityTemplateSuggestionBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting the view it was given, not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button create;

  /**
   * Typed only as View because the lookup result is not cast, so any view class under divider1 or
   * divider2 is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView dontShow;

  /**
   * SwitchButton comes from the com.kyleduo switchbutton library, so the layout must declare that
   * class or a subclass under dont_show_switch for the cast in bind to succeed.
   */
  @NonNull
  public final SwitchButton dontShowSwitch;

  @NonNull
  public final ScrollView infoContainer;

  @NonNull
  public final Button skip;

  @NonNull
  public final ImageView templateSuggestionLogo;

  @NonNull
  public final TextView templateSuggestionSubtitle;

  @NonNull
  public final TextView templateSuggestionTitle;

  /**
   * tsItemLogo1 to tsItemLogo3 and tsItemText1 to tsItemText3 are six separate required ids; any
   * one absent makes bind throw.
   */
  @NonNull
  public final ImageView tsItemLogo1;

  @NonNull
  public final ImageView tsItemLogo2;

  @NonNull
  public final ImageView tsItemLogo3;

  @NonNull
  public final TextView tsItemText1;

  @NonNull
  public final TextView tsItemText2;

  @NonNull
  public final TextView tsItemText3;

  private ActivityTemplateSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull LinearLayout btnLayout,
      @NonNull ImageButton close, @NonNull Button create, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView dontShow, @NonNull SwitchButton dontShowSwitch,
      @NonNull ScrollView infoContainer, @NonNull Button skip,
      @NonNull ImageView templateSuggestionLogo, @NonNull TextView templateSuggestionSubtitle,
      @NonNull TextView templateSuggestionTitle, @NonNull ImageView tsItemLogo1,
      @NonNull ImageView tsItemLogo2, @NonNull ImageView tsItemLogo3,
      @NonNull TextView tsItemText1, @NonNull TextView tsItemText2, @NonNull TextView tsItemText3) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnLayout = btnLayout;
    this.close = close;
    this.create = create;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dontShow = dontShow;
    this.dontShowSwitch = dontShowSwitch;
    this.infoContainer = infoContainer;
    this.skip = skip;
    this.templateSuggestionLogo = templateSuggestionLogo;
    this.templateSuggestionSubtitle = templateSuggestionSubtitle;
    this.templateSuggestionTitle = templateSuggestionTitle;
    this.tsItemLogo1 = tsItemLogo1;
    this.tsItemLogo2 = tsItemLogo2;
    this.tsItemLogo3 = tsItemLogo3;
    this.tsItemText1 = tsItemText1;
    this.tsItemText2 = tsItemText2;
    this.tsItemText3 = tsItemText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent: the root gets no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
    // parent; the optional attach happens next, and with attachToParent true and parent null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_template_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateSuggestionBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after an early break, it still names the view that was not
    // found.
    int id;
    // The first null lookup leaves this block and skips the remaining lookups and the constructor;
    // when several views are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = (Button) ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dont_show;
      TextView dontShow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.dont_show_switch;
      SwitchButton dontShowSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (dontShowSwitch == null) {
        break missingId;
      }

      id = R.id.info_container;
      ScrollView infoContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.template_suggestion_logo;
      ImageView templateSuggestionLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (templateSuggestionLogo == null) {
        break missingId;
      }

      id = R.id.template_suggestion_subtitle;
      TextView templateSuggestionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateSuggestionSubtitle == null) {
        break missingId;
      }

      id = R.id.template_suggestion_title;
      TextView templateSuggestionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateSuggestionTitle == null) {
        break missingId;
      }

      id = R.id.ts_item_logo1;
      ImageView tsItemLogo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tsItemLogo1 == null) {
        break missingId;
      }

      id = R.id.ts_item_logo2;
      ImageView tsItemLogo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tsItemLogo2 == null) {
        break missingId;
      }

      id = R.id.ts_item_logo3;
      ImageView tsItemLogo3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tsItemLogo3 == null) {
        break missingId;
      }

      id = R.id.ts_item_text1;
      TextView tsItemText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tsItemText1 == null) {
        break missingId;
      }

      id = R.id.ts_item_text2;
      TextView tsItemText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tsItemText2 == null) {
        break missingId;
      }

      id = R.id.ts_item_text3;
      TextView tsItemText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tsItemText3 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast throws ClassCastException
      // if the view passed in is not a ConstraintLayout.
      return new ActivityTemplateSuggestionBinding((ConstraintLayout) rootView, bottomContainer,
          btnLayout, close, create, divider1, divider2, dontShow, dontShowSwitch, infoContainer,
          skip, templateSuggestionLogo, templateSuggestionSubtitle, templateSuggestionTitle,
          tsItemLogo1, tsItemLogo2, tsItemLogo3, tsItemText1, tsItemText2, tsItemText3);
    }
    // Turns the failing id into its resource name; for example, an absent skip button yields a
    // message ending in id/skip.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever holding a binding whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
