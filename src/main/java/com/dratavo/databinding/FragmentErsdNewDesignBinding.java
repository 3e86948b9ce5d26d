/*
 * Holds direct references to the views of the fragment_ersd_new_design layout so callers can reach
 * them without repeated lookups. Either inflate overload turns the layout resource into a view
 * tree and hands its root to bind. bind looks up each required child by ID in a fixed order and
 * passes the results to the private constructor. The first ID with no matching view ends the
 * lookups, and bind throws a NullPointerException naming that ID, so a binding object never exists
 * with a missing view. Every field is final once constructed, and the root returned by getRoot is
 * the same RelativeLayout stored in the public rootView field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Each public field is one view from the layout, typed as the widget class its lookup in bind
 * assigns it to; the class adds no behaviour beyond holding them and returning the root through
 * the ViewBinding interface.
 */
public final class FragmentErsdNewDesignBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the root it was given here, cast to RelativeLayout, and
   * passes the same object for the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView acknowledging;

  @NonNull
  public final TextView acrobat;

  @NonNull
  public final TextView allNotices;

  @NonNull
  public final TextView allowCookie;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView browsers;

  /**
   * Both buttons are only stored as views; nothing in this class attaches listeners, so click
   * handling has to be set by whoever holds the binding.
   */
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonGetCopy;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final TextView consequences;

  @NonNull
  public final TextView copyOf;

  /**
   * The four divider fields are typed as plain View, so bind accepts any widget class carrying
   * those IDs without a cast failure.
   */
  @NonNull
  public final View dividerBrowsers;

  @NonNull
  public final View dividerOperatingSystems;

  @NonNull
  public final View dividerPdfReader;

  @NonNull
  public final View dividerResolution;

  /**
   * The dot image views share their names with text view fields; each is its own required lookup
   * in bind, so removing one dot from the layout makes bind throw even if its text view remains.
   */
  @NonNull
  public final ImageView dotAcknowledging;

  @NonNull
  public final ImageView dotAllNotices;

  @NonNull
  public final ImageView dotConsequences;

  @NonNull
  public final ImageView dotCopyOf;

  @NonNull
  public final ImageView dotGettingPaper;

  @NonNull
  public final ImageView dotICanAccess;

  @NonNull
  public final ImageView dotICanPrint;

  @NonNull
  public final ImageView dotRequired;

  @NonNull
  public final ImageView dotUntilOrUnless;

  @NonNull
  public final ImageView dotValid;

  @NonNull
  public final ImageView dotWithdrawing;

  @NonNull
  public final TextView enabledSecurity;

  /**
   * Guidelines are ConstraintLayout helpers, but they are looked up like any other view, so each
   * must be present under its ID for bind to succeed.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView ersd;

  @NonNull
  public final TextView finalRelease;

  @NonNull
  public final TextView forTime;

  @NonNull
  public final TextView gettingPaper;

  @NonNull
  public final TextView iCanAccess;

  @NonNull
  public final TextView iCanPrint;

  @NonNull
  public final TextView ifYouDecide;

  @NonNull
  public final TextView ifYouElect;

  @NonNull
  public final TextView immediately;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final TextView minResolution;

  @NonNull
  public final TextView operatingSystems;

  @NonNull
  public final TextView pdfReader;

  @NonNull
  public final ImageView dratavoLogo;

  @NonNull
  public final TextView pleaseFill;

  @NonNull
  public final TextView required;

  @NonNull
  public final TextView resolution;

  /**
   * Same object as rootView_: bind casts its argument and passes it for both parameters, so code
   * may use either; no ID lookup produces this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline startGuideline2Tablet;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView theseMin;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toConfirm;

  @NonNull
  public final TextView untilOrUnless;

  @NonNull
  public final TextView validAndCurrent;

  @NonNull
  public final TextView weWill;

  @NonNull
  public final TextView windows;

  @NonNull
  public final TextView withdrawing;

  @NonNull
  public final TextView yourCurrent;

  /**
   * Private and called only at the end of bind, after every lookup has succeeded, so each argument
   * is non-null there. Arguments are positional and many share the TextView or ImageView type, so
   * swapping two in the call in bind still compiles but wires a field to the wrong view; keep the
   * parameter order and the call order in step.
   */
  private FragmentErsdNewDesignBinding(@NonNull RelativeLayout rootView_,
      @NonNull TextView acknowledging, @NonNull TextView acrobat, @NonNull TextView allNotices,
      @NonNull TextView allowCookie, @NonNull LinearLayout bottomLayout,
      @NonNull TextView browsers, @NonNull Button buttonContinue, @NonNull Button buttonGetCopy,
      @NonNull ConstraintLayout buttonsContainer, @NonNull ImageView closeImageview,
      @NonNull TextView consequences, @NonNull TextView copyOf, @NonNull View dividerBrowsers,
      @NonNull View dividerOperatingSystems, @NonNull View dividerPdfReader,
      @NonNull View dividerResolution, @NonNull ImageView dotAcknowledging,
      @NonNull ImageView dotAllNotices, @NonNull ImageView dotConsequences,
      @NonNull ImageView dotCopyOf, @NonNull ImageView dotGettingPaper,
      @NonNull ImageView dotICanAccess, @NonNull ImageView dotICanPrint,
      @NonNull ImageView dotRequired, @NonNull ImageView dotUntilOrUnless,
      @NonNull ImageView dotValid, @NonNull ImageView dotWithdrawing,
      @NonNull TextView enabledSecurity, @NonNull Guideline endGuideline, @NonNull TextView ersd,
      @NonNull TextView finalRelease, @NonNull TextView forTime, @NonNull TextView gettingPaper,
      @NonNull TextView iCanAccess, @NonNull TextView iCanPrint, @NonNull TextView ifYouDecide,
      @NonNull TextView ifYouElect, @NonNull TextView immediately,
      @NonNull Guideline middleGuideline, @NonNull TextView minResolution,
      @NonNull TextView operatingSystems, @NonNull TextView pdfReader,
      @NonNull ImageView dratavoLogo, @NonNull TextView pleaseFill, @NonNull TextView required,
      @NonNull TextView resolution, @NonNull RelativeLayout rootView,
      @NonNull Guideline startGuideline, @NonNull Guideline startGuideline2Tablet,
      @NonNull TextView subtitle, @NonNull TextView theseMin, @NonNull TextView title,
      @NonNull TextView toConfirm, @NonNull TextView untilOrUnless,
      @NonNull TextView validAndCurrent, @NonNull TextView weWill, @NonNull TextView windows,
      @NonNull TextView withdrawing, @NonNull TextView yourCurrent) {
    // Plain field stores; no view is read, changed or configured here, so constructing a binding
    // has no visible effect on the layout.
    this.rootView_ = rootView_;
    this.acknowledging = acknowledging;
    this.acrobat = acrobat;
    this.allNotices = allNotices;
    this.allowCookie = allowCookie;
    this.bottomLayout = bottomLayout;
    this.browsers = browsers;
    this.buttonContinue = buttonContinue;
    this.buttonGetCopy = buttonGetCopy;
    this.buttonsContainer = buttonsContainer;
    this.closeImageview = closeImageview;
    this.consequences = consequences;
    this.copyOf = copyOf;
    this.dividerBrowsers = dividerBrowsers;
    this.dividerOperatingSystems = dividerOperatingSystems;
    this.dividerPdfReader = dividerPdfReader;
    this.dividerResolution = dividerResolution;
    this.dotAcknowledging = dotAcknowledging;
    this.dotAllNotices = dotAllNotices;
    this.dotConsequences = dotConsequences;
    this.dotCopyOf = dotCopyOf;
    this.dotGettingPaper = dotGettingPaper;
    this.dotICanAccess = dotICanAccess;
    this.dotICanPrint = dotICanPrint;
    this.dotRequired = dotRequired;
    this.dotUntilOrUnless = dotUntilOrUnless;
    this.dotValid = dotValid;
    this.dotWithdrawing = dotWithdrawing;
    this.enabledSecurity = enabledSecurity;
    this.endGuideline = endGuideline;
    this.ersd = ersd;
    this.finalRelease = finalRelease;
    this.forTime = forTime;
    this.gettingPaper = gettingPaper;
    this.iCanAccess = iCanAccess;
    this.iCanPrint = iCanPrint;
    this.ifYouDecide = ifYouDecide;
    this.ifYouElect = ifYouElect;
    this.immediately = immediately;
    this.middleGuideline = middleGuideline;
    this.minResolution = minResolution;
    this.operatingSystems = operatingSystems;
    this.pdfReader = pdfReader;
    this.dratavoLogo = dratavoLogo;
    this.pleaseFill = pleaseFill;
    this.required = required;
    this.resolution = resolution;
    this.rootView = rootView;
    this.startGuideline = startGuideline;
    this.startGuideline2Tablet = startGuideline2Tablet;
    this.subtitle = subtitle;
    this.theseMin = theseMin;
    this.title = title;
    this.toConfirm = toConfirm;
    this.untilOrUnless = untilOrUnless;
    this.validAndCurrent = validAndCurrent;
    this.weWill = weWill;
    this.windows = windows;
    this.withdrawing = withdrawing;
    this.yourCurrent = yourCurrent;
  }

  /**
   * Satisfies ViewBinding; the return type is narrowed to RelativeLayout, the class bind casts the
   * root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Shortcut with no parent and no attachment: the root comes back detached, and with no parent
   * ViewGroup the inflater cannot create layout parameters for it, so the caller sets or supplies
   * them when placing the view.
   */
  @NonNull
  public static FragmentErsdNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false, since
   * the true branch calls addView on it.
   */
  @NonNull
  public static FragmentErsdNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than parent; passing parent still lets the inflater build layout parameters suited to it,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_ersd_new_design, parent, false);
    if (attachToParent) {
      // addView uses the layout parameters built during inflation; with attachToParent true and
      // parent null this line throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    // Binding runs after any attach, so when attachToParent is true and an ID is missing, the
    // exception comes while the view is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding every listed ID, not only one
   * made by inflate. Each lookup sets id first, so when a lookup fails the method can report
   * exactly which ID stopped it.
   */
  @NonNull
  public static FragmentErsdNewDesignBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and reaches the error
    // message.
    int id;
    // Every break in this block jumps past the return to the error path below; the only normal
    // exit is the return at the end of the block. Example: if acknowledging and acrobat are found
    // but all_notices is not, id holds R.id.all_notices when control leaves the block.
    missingId: {
      id = R.id.acknowledging;
      // findChildViewById searches the root's children and their descendants and returns null when
      // none has the ID. Its result type is taken from the variable, so a view found with the
      // wrong class fails with a ClassCastException here rather than taking the missing-ID path.
      TextView acknowledging = ViewBindings.findChildViewById(rootView, id);
      if (acknowledging == null) {
        break missingId;
      }

      id = R.id.acrobat;
      TextView acrobat = ViewBindings.findChildViewById(rootView, id);
      if (acrobat == null) {
        break missingId;
      }

      id = R.id.all_notices;
      TextView allNotices = ViewBindings.findChildViewById(rootView, id);
      if (allNotices == null) {
        break missingId;
      }

      id = R.id.allow_cookie;
      TextView allowCookie = ViewBindings.findChildViewById(rootView, id);
      if (allowCookie == null) {
        break missingId;
      }

      // A LinearLayout target means the view with this ID must be a LinearLayout or a subclass of
      // it.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.browsers;
      TextView browsers = ViewBindings.findChildViewById(rootView, id);
      if (browsers == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonGetCopy;
      Button buttonGetCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetCopy == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.close_imageview;
      ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeImageview == null) {
        break missingId;
      }

      id = R.id.consequences;
      TextView consequences = ViewBindings.findChildViewById(rootView, id);
      if (consequences == null) {
        break missingId;
      }

      id = R.id.copy_of;
      TextView copyOf = ViewBindings.findChildViewById(rootView, id);
      if (copyOf == null) {
        break missingId;
      }

      // Divider lookups assign to View, so for these IDs only presence is checked, never the
      // widget class.
      id = R.id.divider_browsers;
      View dividerBrowsers = ViewBindings.findChildViewById(rootView, id);
      if (dividerBrowsers == null) {
        break missingId;
      }

      id = R.id.divider_operating_systems;
      View dividerOperatingSystems = ViewBindings.findChildViewById(rootView, id);
      if (dividerOperatingSystems == null) {
        break missingId;
      }

      id = R.id.divider_pdf_reader;
      View dividerPdfReader = ViewBindings.findChildViewById(rootView, id);
      if (dividerPdfReader == null) {
        break missingId;
      }

      id = R.id.divider_resolution;
      View dividerResolution = ViewBindings.findChildViewById(rootView, id);
      if (dividerResolution == null) {
        break missingId;
      }

      id = R.id.dot_acknowledging;
      ImageView dotAcknowledging = ViewBindings.findChildViewById(rootView, id);
      if (dotAcknowledging == null) {
        break missingId;
      }

      id = R.id.dot_all_notices;
      ImageView dotAllNotices = ViewBindings.findChildViewById(rootView, id);
      if (dotAllNotices == null) {
        break missingId;
      }

      id = R.id.dot_consequences;
      ImageView dotConsequences = ViewBindings.findChildViewById(rootView, id);
      if (dotConsequences == null) {
        break missingId;
      }

      id = R.id.dot_copy_of;
      ImageView dotCopyOf = ViewBindings.findChildViewById(rootView, id);
      if (dotCopyOf == null) {
        break missingId;
      }

      id = R.id.dot_getting_paper;
      ImageView dotGettingPaper = ViewBindings.findChildViewById(rootView, id);
      if (dotGettingPaper == null) {
        break missingId;
      }

      id = R.id.dot_i_can_access;
      ImageView dotICanAccess = ViewBindings.findChildViewById(rootView, id);
      if (dotICanAccess == null) {
        break missingId;
      }

      id = R.id.dot_i_can_print;
      ImageView dotICanPrint = ViewBindings.findChildViewById(rootView, id);
      if (dotICanPrint == null) {
        break missingId;
      }

      id = R.id.dot_required;
      ImageView dotRequired = ViewBindings.findChildViewById(rootView, id);
      if (dotRequired == null) {
        break missingId;
      }

      id = R.id.dot_until_or_unless;
      ImageView dotUntilOrUnless = ViewBindings.findChildViewById(rootView, id);
      if (dotUntilOrUnless == null) {
        break missingId;
      }

      id = R.id.dot_valid;
      ImageView dotValid = ViewBindings.findChildViewById(rootView, id);
      if (dotValid == null) {
        break missingId;
      }

      id = R.id.dot_withdrawing;
      ImageView dotWithdrawing = ViewBindings.findChildViewById(rootView, id);
      if (dotWithdrawing == null) {
        break missingId;
      }

      id = R.id.enabled_security;
      TextView enabledSecurity = ViewBindings.findChildViewById(rootView, id);
      if (enabledSecurity == null) {
        break missingId;
      }

      // Guideline lookups fail the same way as widget lookups: a layout lacking any of these
      // guidelines cannot be bound.
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.ersd;
      TextView ersd = ViewBindings.findChildViewById(rootView, id);
      if (ersd == null) {
        break missingId;
      }

      id = R.id.final_release;
      TextView finalRelease = ViewBindings.findChildViewById(rootView, id);
      if (finalRelease == null) {
        break missingId;
      }

      id = R.id.for_time;
      TextView forTime = ViewBindings.findChildViewById(rootView, id);
      if (forTime == null) {
        break missingId;
      }

      id = R.id.getting_paper;
      TextView gettingPaper = ViewBindings.findChildViewById(rootView, id);
      if (gettingPaper == null) {
        break missingId;
      }

      id = R.id.i_can_access;
      TextView iCanAccess = ViewBindings.findChildViewById(rootView, id);
      if (iCanAccess == null) {
        break missingId;
      }

      id = R.id.i_can_print;
      TextView iCanPrint = ViewBindings.findChildViewById(rootView, id);
      if (iCanPrint == null) {
        break missingId;
      }

      id = R.id.if_you_decide;
      TextView ifYouDecide = ViewBindings.findChildViewById(rootView, id);
      if (ifYouDecide == null) {
        break missingId;
      }

      id = R.id.if_you_elect;
      TextView ifYouElect = ViewBindings.findChildViewById(rootView, id);
      if (ifYouElect == null) {
        break missingId;
      }

      id = R.id.immediately;
      TextView immediately = ViewBindings.findChildViewById(rootView, id);
      if (immediately == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.min_resolution;
      TextView minResolution = ViewBindings.findChildViewById(rootView, id);
      if (minResolution == null) {
        break missingId;
      }

      id = R.id.operating_systems;
      TextView operatingSystems = ViewBindings.findChildViewById(rootView, id);
      if (operatingSystems == null) {
        break missingId;
      }

      id = R.id.pdf_reader;
      TextView pdfReader = ViewBindings.findChildViewById(rootView, id);
      if (pdfReader == null) {
        break missingId;
      }

      id = R.id.dratavoLogo;
      ImageView dratavoLogo = ViewBindings.findChildViewById(rootView, id);
      if (dratavoLogo == null) {
        break missingId;
      }

      id = R.id.please_fill;
      TextView pleaseFill = ViewBindings.findChildViewById(rootView, id);
      if (pleaseFill == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly, so a root of any other class throws
      // ClassCastException here, and only after all earlier lookups have passed.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Required like the others: a layout that omits start_guideline_2_tablet throws at the end
      // of bind rather than leaving this field null.
      id = R.id.start_guideline_2_tablet;
      Guideline startGuideline2Tablet = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline2Tablet == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.these_min;
      TextView theseMin = ViewBindings.findChildViewById(rootView, id);
      if (theseMin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_confirm;
      TextView toConfirm = ViewBindings.findChildViewById(rootView, id);
      if (toConfirm == null) {
        break missingId;
      }

      id = R.id.until_or_unless;
      TextView untilOrUnless = ViewBindings.findChildViewById(rootView, id);
      if (untilOrUnless == null) {
        break missingId;
      }

      id = R.id.valid_and_current;
      TextView validAndCurrent = ViewBindings.findChildViewById(rootView, id);
      if (validAndCurrent == null) {
        break missingId;
      }

      id = R.id.we_will;
      TextView weWill = ViewBindings.findChildViewById(rootView, id);
      if (weWill == null) {
        break missingId;
      }

      id = R.id.windows;
      TextView windows = ViewBindings.findChildViewById(rootView, id);
      if (windows == null) {
        break missingId;
      }

      id = R.id.withdrawing;
      TextView withdrawing = ViewBindings.findChildViewById(rootView, id);
      if (withdrawing == null) {
        break missingId;
      }

      // Last lookup; once it passes, every field will hold a non-null view.
      id = R.id.your_current;
      TextView yourCurrent = ViewBindings.findChildViewById(rootView, id);
      if (yourCurrent == null) {
        break missingId;
      }

      // The root is cast again for the first parameter and passed as rootView1 for the rootView
      // parameter; both are the same object, so getRoot() and the rootView field compare equal
      // with ==.
      return new FragmentErsdNewDesignBinding((RelativeLayout) rootView, acknowledging, acrobat,
          allNotices, allowCookie, bottomLayout, browsers, buttonContinue, buttonGetCopy,
          buttonsContainer, closeImageview, consequences, copyOf, dividerBrowsers,
          dividerOperatingSystems, dividerPdfReader, dividerResolution, dotAcknowledging,
          dotAllNotices, dotConsequences, dotCopyOf, dotGettingPaper, dotICanAccess, dotICanPrint,
          dotRequired, dotUntilOrUnless, dotValid, dotWithdrawing, enabledSecurity, endGuideline,
          ersd, finalRelease, forTime, gettingPaper, iCanAccess, iCanPrint, ifYouDecide,
          ifYouElect, immediately, middleGuideline, minResolution, operatingSystems, pdfReader,
          dratavoLogo, pleaseFill, required, resolution, rootView1, startGuideline,
          startGuideline2Tablet, subtitle, theseMin, title, toConfirm, untilOrUnless,
          validAndCurrent, weWill, windows, withdrawing, yourCurrent);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full resource
    // name in package:type/entry form, ending in id/all_notices for the example above, which makes
    // the message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get either a complete binding or none; the
    // @NonNull return type of bind relies on this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
