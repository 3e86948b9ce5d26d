/*
 * Holds typed references to the root and nine child views of the activity_l2f layout, so callers
 * need no id lookups of their own. Either inflate method builds the tree from
 * R.layout.activity_l2f and hands it to bind. Bind finds each required child by id and only then
 * calls the private constructor, so all public fields are final and none is null once an instance
 * exists. A missing child stops binding with a NullPointerException naming its id, and a root that
 * is not a ConstraintLayout fails with a ClassCastException.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.utils.view.UnscrollableViewPager;

public final class ActivityL2fBinding implements ViewBinding {
  /**
   * Refers to the same object as l2fRoot, because bind passes the one cast root for both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final AppCompatTextView btnNextTv;

  @NonNull
  public final FrameLayout btnPrevious;

  @NonNull
  public final AppCompatTextView btnPreviousTv;

  /**
   * The root view itself, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout l2fRoot;

  @NonNull
  public final ConstraintLayout rlFooter;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final UnscrollableViewPager vgContainer;

  @NonNull
  public final RelativeLayout vgHeader;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityL2fBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull FrameLayout btnNext,
      @NonNull AppCompatTextView btnNextTv, @NonNull FrameLayout btnPrevious,
      @NonNull AppCompatTextView btnPreviousTv, @NonNull ConstraintLayout l2fRoot,
      @NonNull ConstraintLayout rlFooter, @NonNull TextView tvStatus,
      @NonNull UnscrollableViewPager vgContainer, @NonNull RelativeLayout vgHeader) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnNextTv = btnNextTv;
    this.btnPrevious = btnPrevious;
    this.btnPreviousTv = btnPreviousTv;
    this.l2fRoot = l2fRoot;
    this.rlFooter = rlFooter;
    this.tvStatus = tvStatus;
    this.vgContainer = vgContainer;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityL2fBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, and parent only supplies layout params. Attaching
   * is done afterwards by addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityL2fBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_l2f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityL2fBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the view that was not found.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextTv;
      AppCompatTextView btnNextTv = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTv == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      FrameLayout btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnPreviousTv;
      AppCompatTextView btnPreviousTv = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousTv == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot fail and id still holds R.id.btnPreviousTv.
      ConstraintLayout l2fRoot = (ConstraintLayout) rootView;

      id = R.id.rlFooter;
      ConstraintLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vgContainer;
      UnscrollableViewPager vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      RelativeLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      return new ActivityL2fBinding((ConstraintLayout) rootView, btnClose, btnNext, btnNextTv,
          btnPrevious, btnPreviousTv, l2fRoot, rlFooter, tvStatus, vgContainer, vgHeader);
    }
    // getResourceName gives the full resource name, of the form package:id/entry, so a missing
    // tvStatus is reported with id/tvStatus in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
