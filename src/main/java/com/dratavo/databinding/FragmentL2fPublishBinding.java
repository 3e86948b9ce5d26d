/*
 * Holds typed references to the child views of the fragment_l2f_publish layout, whose root must be
 * a ScrollView. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up 29 child
 * views by id in a fixed order and stops at the first one absent, so an instance is never built
 * with a null field. After construction nothing changes: every field is final and getRoot returns
 * the same ScrollView each time.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * this concrete binding type.
 */
public final class FragmentL2fPublishBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * root it receives to ScrollView only after all child lookups succeed, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCopyCode;

  @NonNull
  public final AppCompatButton btnCopyLink;

  @NonNull
  public final AppCompatImageButton btnFacebook;

  @NonNull
  public final ImageView btnPlayStore;

  @NonNull
  public final Button btnQrCode;

  @NonNull
  public final Button btnShareQr;

  @NonNull
  public final AppCompatImageButton btnTweeter;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under this id and callers get only
   * the TextView API through this field.
   */
  @NonNull
  public final TextView etLink;

  @NonNull
  public final TextView formFillerHeader;

  @NonNull
  public final TextView formFillerHeader1;

  /**
   * Both guidelines only position their ConstraintLayout siblings and draw nothing, yet bind still
   * requires each to be present.
   */
  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final ImageView ifFormFillerLogo;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final TextView labelSocial;

  @NonNull
  public final TextView labelUrl;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  /**
   * Typed as plain View, so bind applies no cast and any view class under this id is accepted.
   */
  @NonNull
  public final View squareContainer;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLabelFirst;

  @NonNull
  public final TextView tvLabelSecond;

  @NonNull
  public final TextView tvList1;

  @NonNull
  public final TextView tvList2;

  @NonNull
  public final TextView tvSecond;

  /**
   * A nested ConstraintLayout below the ScrollView root, reached by the same descendant search as
   * the leaf views inside it.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final View view3;

  /**
   * Private so bind is the only way to create an instance, which means each argument has already
   * been checked for null before it is stored.
   */
  private FragmentL2fPublishBinding(@NonNull ScrollView rootView, @NonNull Button btnCopyCode,
      @NonNull AppCompatButton btnCopyLink, @NonNull AppCompatImageButton btnFacebook,
      @NonNull ImageView btnPlayStore, @NonNull Button btnQrCode, @NonNull Button btnShareQr,
      @NonNull AppCompatImageButton btnTweeter, @NonNull TextView etLink,
      @NonNull TextView formFillerHeader, @NonNull TextView formFillerHeader1,
      @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull ImageView ifFormFillerLogo,
      @NonNull AppCompatImageView ivQrCode, @NonNull TextView labelSocial,
      @NonNull TextView labelUrl, @NonNull Space space1, @NonNull Space space2,
      @NonNull View squareContainer, @NonNull TextView tvCode, @NonNull TextView tvFirst,
      @NonNull TextView tvHeader, @NonNull TextView tvLabelFirst, @NonNull TextView tvLabelSecond,
      @NonNull TextView tvList1, @NonNull TextView tvList2, @NonNull TextView tvSecond,
      @NonNull ConstraintLayout vgRoot, @NonNull View view3) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.btnCopyLink = btnCopyLink;
    this.btnFacebook = btnFacebook;
    this.btnPlayStore = btnPlayStore;
    this.btnQrCode = btnQrCode;
    this.btnShareQr = btnShareQr;
    this.btnTweeter = btnTweeter;
    this.etLink = etLink;
    this.formFillerHeader = formFillerHeader;
    this.formFillerHeader1 = formFillerHeader1;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.ifFormFillerLogo = ifFormFillerLogo;
    this.ivQrCode = ivQrCode;
    this.labelSocial = labelSocial;
    this.labelUrl = labelUrl;
    this.space1 = space1;
    this.space2 = space2;
    this.squareContainer = squareContainer;
    this.tvCode = tvCode;
    this.tvFirst = tvFirst;
    this.tvHeader = tvHeader;
    this.tvLabelFirst = tvLabelFirst;
    this.tvLabelSecond = tvLabelSecond;
    this.tvList1 = tvList1;
    this.tvList2 = tvList2;
    this.tvSecond = tvSecond;
    this.vgRoot = vgRoot;
    this.view3 = view3;
  }

  /**
   * Returns the ScrollView that bind received, never the parent passed to inflate, even when
   * attachToParent was true.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentL2fPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentL2fPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true makes inflate return the layout's own root
    // instead of the parent, while a non-null parent still supplies the layout params built from
    // the root's XML attributes.
    View root = inflater.inflate(R.layout.fragment_l2f_publish, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentL2fPublishBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // The labeled block is left early with break; falling out of it reaches only the throw below,
    // while the success path returns from inside.
    missingId: {
      // id is overwritten before each lookup and the lookups run in a fixed order, so only the
      // first absent view is reported: if btnCopyCode is found but btnCopyLink is not, id still
      // holds R.id.btnCopyLink when the block is left.
      id = R.id.btnCopyCode;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches; if the id belongs to a view of a different class, this cast throws
      // ClassCastException instead of the missing-view error.
      Button btnCopyCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      AppCompatButton btnCopyLink = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      AppCompatImageButton btnFacebook = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnPlayStore;
      ImageView btnPlayStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayStore == null) {
        break missingId;
      }

      id = R.id.btnQrCode;
      Button btnQrCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.btnShareQr;
      Button btnShareQr = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShareQr == null) {
        break missingId;
      }

      id = R.id.btnTweeter;
      AppCompatImageButton btnTweeter = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTweeter == null) {
        break missingId;
      }

      id = R.id.etLink;
      TextView etLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.formFillerHeader;
      TextView formFillerHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formFillerHeader == null) {
        break missingId;
      }

      id = R.id.formFillerHeader1;
      TextView formFillerHeader1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formFillerHeader1 == null) {
        break missingId;
      }

      id = R.id.glLeft;
      Guideline glLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.ifFormFillerLogo;
      ImageView ifFormFillerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ifFormFillerLogo == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.labelSocial;
      TextView labelSocial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSocial == null) {
        break missingId;
      }

      id = R.id.labelUrl;
      TextView labelUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUrl == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.squareContainer;
      // No cast here because the field is declared as View.
      View squareContainer = ViewBindings.findChildViewById(rootView, id);
      if (squareContainer == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLabelFirst;
      TextView tvLabelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFirst == null) {
        break missingId;
      }

      id = R.id.tvLabelSecond;
      TextView tvLabelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSecond == null) {
        break missingId;
      }

      id = R.id.tvList1;
      TextView tvList1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvList1 == null) {
        break missingId;
      }

      id = R.id.tvList2;
      TextView tvList2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvList2 == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      ConstraintLayout vgRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.view3;
      // Like squareContainer, looked up without a cast, so only its presence is checked.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null; the ScrollView cast of the root is the
      // final check.
      return new FragmentL2fPublishBinding((ScrollView) rootView, btnCopyCode, btnCopyLink,
          btnFacebook, btnPlayStore, btnQrCode, btnShareQr, btnTweeter, etLink, formFillerHeader,
          formFillerHeader1, glLeft, glRight, ifFormFillerLogo, ivQrCode, labelSocial, labelUrl,
          space1, space2, squareContainer, tvCode, tvFirst, tvHeader, tvLabelFirst, tvLabelSecond,
          tvList1, tvList2, tvSecond, vgRoot, view3);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // missing id instead of its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
