/*
 * Holds typed references to the views of the activity_trial layout, so callers can reach them
 * without findViewById. Either inflate builds the view tree from R.layout.activity_trial and
 * passes its root to bind, or a caller passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only when all are
 * found; otherwise it throws, naming the first id it could not find. Once built the instance does
 * not change: every field is final and set once by the private constructor, and getRoot returns
 * the same ConstraintLayout that was bound.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Implements ViewBinding so generic code can call getRoot. The constructor is private, so
 * instances come only from bind or the inflate overloads.
 */
public final class ActivityTrialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as trialContainer, because
   * bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blueBackground;

  @NonNull
  public final ImageButton close;

  /**
   * The dark and light description containers are both required. bind fails if either one is
   * absent, so a layout variant cannot drop one of them.
   */
  @NonNull
  public final ConstraintLayout descriptionContainerDark;

  @NonNull
  public final ConstraintLayout descriptionContainerLight;

  /**
   * Each of the five feature groups (access, edit, library, quick, unlimited) has an ImageView, a
   * CardView background and a TextView title. Each also has a second ImageView and TextView whose
   * names end in Dark, and bind requires all of them.
   */
  @NonNull
  public final ImageView trialAccessImage;

  @NonNull
  public final CardView trialAccessImageBackground;

  @NonNull
  public final ImageView trialAccessImageDark;

  @NonNull
  public final TextView trialAccessTitle;

  @NonNull
  public final TextView trialAccessTitleDark;

  @NonNull
  public final ImageView trialArrow;

  @NonNull
  public final LinearLayoutCompat trialButtonContainer;

  @NonNull
  public final TextView trialCancelAnytime;

  /**
   * Not a separate child view: bind assigns the root view itself here, so this field and getRoot
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout trialContainer;

  @NonNull
  public final ImageView trialEditImage;

  @NonNull
  public final CardView trialEditImageBackground;

  @NonNull
  public final ImageView trialEditImageDark;

  @NonNull
  public final TextView trialEditTitle;

  @NonNull
  public final TextView trialEditTitleDark;

  @NonNull
  public final ImageView trialLibraryImage;

  @NonNull
  public final CardView trialLibraryImageBackground;

  @NonNull
  public final ImageView trialLibraryImageDark;

  @NonNull
  public final TextView trialLibraryTitle;

  @NonNull
  public final TextView trialLibraryTitleDark;

  @NonNull
  public final ImageView trialQuickImage;

  @NonNull
  public final CardView trialQuickImageBackground;

  @NonNull
  public final ImageView trialQuickImageDark;

  @NonNull
  public final TextView trialQuickTitle;

  @NonNull
  public final TextView trialQuickTitleDark;

  /**
   * trialScreenTitle, trialSignUp and trialStart are looked up near the end of bind, so one of
   * them is reported missing only when all earlier ids exist.
   */
  @NonNull
  public final TextView trialScreenTitle;

  @NonNull
  public final Button trialSignUp;

  @NonNull
  public final Button trialStart;

  @NonNull
  public final ImageView trialUnlimitedImage;

  @NonNull
  public final CardView trialUnlimitedImageBackground;

  @NonNull
  public final ImageView trialUnlimitedImageDark;

  @NonNull
  public final TextView trialUnlimitedTitle;

  @NonNull
  public final TextView trialUnlimitedTitleDark;

  /**
   * Only stores references and does no lookups or checks. Arguments must therefore arrive in
   * exactly the field order, since swapping two of the same type would compile yet bind the wrong
   * views; bind is its only caller.
   */
  private ActivityTrialBinding(@NonNull ConstraintLayout rootView, @NonNull View blueBackground,
      @NonNull ImageButton close, @NonNull ConstraintLayout descriptionContainerDark,
      @NonNull ConstraintLayout descriptionContainerLight, @NonNull ImageView trialAccessImage,
      @NonNull CardView trialAccessImageBackground, @NonNull ImageView trialAccessImageDark,
      @NonNull TextView trialAccessTitle, @NonNull TextView trialAccessTitleDark,
      @NonNull ImageView trialArrow, @NonNull LinearLayoutCompat trialButtonContainer,
      @NonNull TextView trialCancelAnytime, @NonNull ConstraintLayout trialContainer,
      @NonNull ImageView trialEditImage, @NonNull CardView trialEditImageBackground,
      @NonNull ImageView trialEditImageDark, @NonNull TextView trialEditTitle,
      @NonNull TextView trialEditTitleDark, @NonNull ImageView trialLibraryImage,
      @NonNull CardView trialLibraryImageBackground, @NonNull ImageView trialLibraryImageDark,
      @NonNull TextView trialLibraryTitle, @NonNull TextView trialLibraryTitleDark,
      @NonNull ImageView trialQuickImage, @NonNull CardView trialQuickImageBackground,
      @NonNull ImageView trialQuickImageDark, @NonNull TextView trialQuickTitle,
      @NonNull TextView trialQuickTitleDark, @NonNull TextView trialScreenTitle,
      @NonNull Button trialSignUp, @NonNull Button trialStart, @NonNull ImageView trialUnlimitedImage,
      @NonNull CardView trialUnlimitedImageBackground, @NonNull ImageView trialUnlimitedImageDark,
      @NonNull TextView trialUnlimitedTitle, @NonNull TextView trialUnlimitedTitleDark) {
    this.rootView = rootView;
    this.blueBackground = blueBackground;
    this.close = close;
    this.descriptionContainerDark = descriptionContainerDark;
    this.descriptionContainerLight = descriptionContainerLight;
    this.trialAccessImage = trialAccessImage;
    this.trialAccessImageBackground = trialAccessImageBackground;
    this.trialAccessImageDark = trialAccessImageDark;
    this.trialAccessTitle = trialAccessTitle;
    this.trialAccessTitleDark = trialAccessTitleDark;
    this.trialArrow = trialArrow;
    this.trialButtonContainer = trialButtonContainer;
    this.trialCancelAnytime = trialCancelAnytime;
    this.trialContainer = trialContainer;
    this.trialEditImage = trialEditImage;
    this.trialEditImageBackground = trialEditImageBackground;
    this.trialEditImageDark = trialEditImageDark;
    this.trialEditTitle = trialEditTitle;
    this.trialEditTitleDark = trialEditTitleDark;
    this.trialLibraryImage = trialLibraryImage;
    this.trialLibraryImageBackground = trialLibraryImageBackground;
    this.trialLibraryImageDark = trialLibraryImageDark;
    this.trialLibraryTitle = trialLibraryTitle;
    this.trialLibraryTitleDark = trialLibraryTitleDark;
    this.trialQuickImage = trialQuickImage;
    this.trialQuickImageBackground = trialQuickImageBackground;
    this.trialQuickImageDark = trialQuickImageDark;
    this.trialQuickTitle = trialQuickTitle;
    this.trialQuickTitleDark = trialQuickTitleDark;
    this.trialScreenTitle = trialScreenTitle;
    this.trialSignUp = trialSignUp;
    this.trialStart = trialStart;
    this.trialUnlimitedImage = trialUnlimitedImage;
    this.trialUnlimitedImageBackground = trialUnlimitedImageBackground;
    this.trialUnlimitedImageDark = trialUnlimitedImageDark;
    this.trialUnlimitedTitle = trialUnlimitedTitle;
    this.trialUnlimitedTitleDark = trialUnlimitedTitleDark;
  }

  /**
   * Returns the layout root with its concrete ConstraintLayout type, narrowing the View return
   * type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent, and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent is used only to produce
    // layout params. The addView below then attaches the root, and attachToParent set to true with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of an activity_trial layout. Lookups succeed for any view tree
   * whose descendants carry all the listed ids, but the root must also be a ConstraintLayout or
   * the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityTrialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so when a lookup returns null and breaks out of the
    // labeled block, id still holds that view's id. For example, if close and trial_arrow are both
    // absent, the message names close because it is checked first.
    missingId: {
      id = R.id.blue_background;
      // findChildViewById returns null rather than throwing when no view with the id is found, and
      // that null is what sends each check to the error path after the block.
      View blueBackground = ViewBindings.findChildViewById(rootView, id);
      if (blueBackground == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description_container_dark;
      ConstraintLayout descriptionContainerDark = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainerDark == null) {
        break missingId;
      }

      id = R.id.description_container_light;
      ConstraintLayout descriptionContainerLight = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainerLight == null) {
        break missingId;
      }

      id = R.id.trial_access_image;
      ImageView trialAccessImage = ViewBindings.findChildViewById(rootView, id);
      if (trialAccessImage == null) {
        break missingId;
      }

      id = R.id.trial_access_image_background;
      CardView trialAccessImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (trialAccessImageBackground == null) {
        break missingId;
      }

      id = R.id.trial_access_image_dark;
      ImageView trialAccessImageDark = ViewBindings.findChildViewById(rootView, id);
      if (trialAccessImageDark == null) {
        break missingId;
      }

      id = R.id.trial_access_title;
      TextView trialAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (trialAccessTitle == null) {
        break missingId;
      }

      id = R.id.trial_access_title_dark;
      TextView trialAccessTitleDark = ViewBindings.findChildViewById(rootView, id);
      if (trialAccessTitleDark == null) {
        break missingId;
      }

      id = R.id.trial_arrow;
      ImageView trialArrow = ViewBindings.findChildViewById(rootView, id);
      if (trialArrow == null) {
        break missingId;
      }

      id = R.id.trial_button_container;
      LinearLayoutCompat trialButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialButtonContainer == null) {
        break missingId;
      }

      id = R.id.trial_cancel_anytime;
      TextView trialCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (trialCancelAnytime == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast rather than looked up. Because
      // this cast runs partway through, a root that is not a ConstraintLayout throws
      // ClassCastException here, before trial_edit_image and the later ids are checked.
      ConstraintLayout trialContainer = (ConstraintLayout) rootView;

      id = R.id.trial_edit_image;
      ImageView trialEditImage = ViewBindings.findChildViewById(rootView, id);
      if (trialEditImage == null) {
        break missingId;
      }

      id = R.id.trial_edit_image_background;
      CardView trialEditImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (trialEditImageBackground == null) {
        break missingId;
      }

      id = R.id.trial_edit_image_dark;
      ImageView trialEditImageDark = ViewBindings.findChildViewById(rootView, id);
      if (trialEditImageDark == null) {
        break missingId;
      }

      id = R.id.trial_edit_title;
      TextView trialEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (trialEditTitle == null) {
        break missingId;
      }

      id = R.id.trial_edit_title_dark;
      TextView trialEditTitleDark = ViewBindings.findChildViewById(rootView, id);
      if (trialEditTitleDark == null) {
        break missingId;
      }

      id = R.id.trial_library_image;
      ImageView trialLibraryImage = ViewBindings.findChildViewById(rootView, id);
      if (trialLibraryImage == null) {
        break missingId;
      }

      id = R.id.trial_library_image_background;
      CardView trialLibraryImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (trialLibraryImageBackground == null) {
        break missingId;
      }

      id = R.id.trial_library_image_dark;
      ImageView trialLibraryImageDark = ViewBindings.findChildViewById(rootView, id);
      if (trialLibraryImageDark == null) {
        break missingId;
      }

      id = R.id.trial_library_title;
      TextView trialLibraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (trialLibraryTitle == null) {
        break missingId;
      }

      id = R.id.trial_library_title_dark;
      TextView trialLibraryTitleDark = ViewBindings.findChildViewById(rootView, id);
      if (trialLibraryTitleDark == null) {
        break missingId;
      }

      id = R.id.trial_quick_image;
      ImageView trialQuickImage = ViewBindings.findChildViewById(rootView, id);
      if (trialQuickImage == null) {
        break missingId;
      }

      id = R.id.trial_quick_image_background;
      CardView trialQuickImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (trialQuickImageBackground == null) {
        break missingId;
      }

      id = R.id.trial_quick_image_dark;
      ImageView trialQuickImageDark = ViewBindings.findChildViewById(rootView, id);
      if (trialQuickImageDark == null) {
        break missingId;
      }

      id = R.id.trial_quick_title;
      TextView trialQuickTitle = ViewBindings.findChildViewById(rootView, id);
      if (trialQuickTitle == null) {
        break missingId;
      }

      id = R.id.trial_quick_title_dark;
      TextView trialQuickTitleDark = ViewBindings.findChildViewById(rootView, id);
      if (trialQuickTitleDark == null) {
        break missingId;
      }

      id = R.id.trial_screen_title;
      TextView trialScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (trialScreenTitle == null) {
        break missingId;
      }

      id = R.id.trial_sign_up;
      Button trialSignUp = ViewBindings.findChildViewById(rootView, id);
      if (trialSignUp == null) {
        break missingId;
      }

      id = R.id.trial_start;
      Button trialStart = ViewBindings.findChildViewById(rootView, id);
      if (trialStart == null) {
        break missingId;
      }

      id = R.id.trial_unlimited_image;
      ImageView trialUnlimitedImage = ViewBindings.findChildViewById(rootView, id);
      if (trialUnlimitedImage == null) {
        break missingId;
      }

      id = R.id.trial_unlimited_image_background;
      CardView trialUnlimitedImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (trialUnlimitedImageBackground == null) {
        break missingId;
      }

      id = R.id.trial_unlimited_image_dark;
      ImageView trialUnlimitedImageDark = ViewBindings.findChildViewById(rootView, id);
      if (trialUnlimitedImageDark == null) {
        break missingId;
      }

      id = R.id.trial_unlimited_title;
      TextView trialUnlimitedTitle = ViewBindings.findChildViewById(rootView, id);
      if (trialUnlimitedTitle == null) {
        break missingId;
      }

      id = R.id.trial_unlimited_title_dark;
      TextView trialUnlimitedTitleDark = ViewBindings.findChildViewById(rootView, id);
      if (trialUnlimitedTitleDark == null) {
        break missingId;
      }

      // Reached only when all 35 lookups found a view. The root is passed twice, once as rootView
      // and once as trialContainer.
      return new ActivityTrialBinding((ConstraintLayout) rootView, blueBackground, close,
          descriptionContainerDark, descriptionContainerLight, trialAccessImage,
          trialAccessImageBackground, trialAccessImageDark, trialAccessTitle, trialAccessTitleDark,
          trialArrow, trialButtonContainer, trialCancelAnytime, trialContainer, trialEditImage,
          trialEditImageBackground, trialEditImageDark, trialEditTitle, trialEditTitleDark,
          trialLibraryImage, trialLibraryImageBackground, trialLibraryImageDark, trialLibraryTitle,
          trialLibraryTitleDark, trialQuickImage, trialQuickImageBackground, trialQuickImageDark,
          trialQuickTitle, trialQuickTitleDark, trialScreenTitle, trialSignUp, trialStart,
          trialUnlimitedImage, trialUnlimitedImageBackground, trialUnlimitedImageDark,
          trialUnlimitedTitle, trialUnlimitedTitleDark);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry), so
    // the message is readable. It throws Resources.NotFoundException instead if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate, and no partially filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
