/*
 * Binds the activity_s2s_status_new_design layout, a ConstraintLayout root, to twenty-five typed
 * child fields. bind searches for each child in declaration order and builds the binding only if
 * all are found; otherwise it throws, naming the first missing id. inflate creates the view tree
 * and passes its root through bind, so both entry points end in the same checks.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityS2sStatusNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authPhone;

  @NonNull
  public final ImageView authSocial;

  @NonNull
  public final Button buttonUploadDocuments;

  @NonNull
  public final TextView declineReason;

  @NonNull
  public final TextView declineReasonTitle;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final LinearLayout layoutDeclineReason;

  @NonNull
  public final LinearLayout layoutPhotoSocialAuthentication;

  /**
   * Only found and stored here; bind sets nothing on it.
   */
  @NonNull
  public final RecyclerView listAttachments;

  @NonNull
  public final TextView textAttachments;

  @NonNull
  public final TextView textAutentication;

  @NonNull
  public final TextView textAuthEmail;

  @NonNull
  public final TextView textAuthName;

  @NonNull
  public final TextView textDocument;

  @NonNull
  public final TextView textDocumentTitle;

  @NonNull
  public final TextView textSignerEmail;

  @NonNull
  public final TextView textSignerEmailTitle;

  @NonNull
  public final TextView textSignerName;

  @NonNull
  public final TextView textSignerNameTitle;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewStatusTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and unchecked; it relies on bind having rejected every null before the call, and
   * stores each argument in the field of the same name.
   */
  private ActivityS2sStatusNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authPhone, @NonNull ImageView authSocial,
      @NonNull Button buttonUploadDocuments, @NonNull TextView declineReason,
      @NonNull TextView declineReasonTitle, @NonNull View divider, @NonNull ImageView iconStatus,
      @NonNull ImageView imagePhoto, @NonNull LinearLayout layoutBody,
      @NonNull LinearLayout layoutDeclineReason,
      @NonNull LinearLayout layoutPhotoSocialAuthentication, @NonNull RecyclerView listAttachments,
      @NonNull TextView textAttachments, @NonNull TextView textAutentication,
      @NonNull TextView textAuthEmail, @NonNull TextView textAuthName,
      @NonNull TextView textDocument, @NonNull TextView textDocumentTitle,
      @NonNull TextView textSignerEmail, @NonNull TextView textSignerEmailTitle,
      @NonNull TextView textSignerName, @NonNull TextView textSignerNameTitle,
      @NonNull TextView textViewStatus, @NonNull TextView textViewStatusTitle,
      @NonNull Toolbar toolbar) {
    // Argument order must match the call in bind exactly; many neighbouring parameters share the
    // TextView type, so a swap still compiles and binds the wrong view to a field.
    this.rootView = rootView;
    this.authPhone = authPhone;
    this.authSocial = authSocial;
    this.buttonUploadDocuments = buttonUploadDocuments;
    this.declineReason = declineReason;
    this.declineReasonTitle = declineReasonTitle;
    this.divider = divider;
    this.iconStatus = iconStatus;
    this.imagePhoto = imagePhoto;
    this.layoutBody = layoutBody;
    this.layoutDeclineReason = layoutDeclineReason;
    this.layoutPhotoSocialAuthentication = layoutPhotoSocialAuthentication;
    this.listAttachments = listAttachments;
    this.textAttachments = textAttachments;
    this.textAutentication = textAutentication;
    this.textAuthEmail = textAuthEmail;
    this.textAuthName = textAuthName;
    this.textDocument = textDocument;
    this.textDocumentTitle = textDocumentTitle;
    this.textSignerEmail = textSignerEmail;
    this.textSignerEmailTitle = textSignerEmailTitle;
    this.textSignerName = textSignerName;
    this.textSignerNameTitle = textSignerNameTitle;
    this.textViewStatus = textViewStatus;
    this.textViewStatusTitle = textViewStatusTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityS2sStatusNewDesignBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order below. When several ids are missing, only the first in that order
    // is reported; for example, a layout lacking both declineReason and toolbar names
    // declineReason.
    missingId: {
      id = R.id.authPhone;
      // The target type is inferred from the assignment, so a view found with this id but of
      // another class throws ClassCastException instead of taking the missing-id path.
      TextView authPhone = ViewBindings.findChildViewById(rootView, id);
      if (authPhone == null) {
        break missingId;
      }

      id = R.id.authSocial;
      ImageView authSocial = ViewBindings.findChildViewById(rootView, id);
      if (authSocial == null) {
        break missingId;
      }

      id = R.id.buttonUploadDocuments;
      Button buttonUploadDocuments = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadDocuments == null) {
        break missingId;
      }

      id = R.id.declineReason;
      TextView declineReason = ViewBindings.findChildViewById(rootView, id);
      if (declineReason == null) {
        break missingId;
      }

      id = R.id.declineReasonTitle;
      TextView declineReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (declineReasonTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider accepts any view class, so this lookup can fail only by absence, never by type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconStatus;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.imagePhoto;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.layoutBody;
      LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layoutDeclineReason;
      LinearLayout layoutDeclineReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeclineReason == null) {
        break missingId;
      }

      id = R.id.layoutPhotoSocialAuthentication;
      LinearLayout layoutPhotoSocialAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoSocialAuthentication == null) {
        break missingId;
      }

      id = R.id.listAttachments;
      // Any view whose class extends RecyclerView passes this assignment.
      RecyclerView listAttachments = ViewBindings.findChildViewById(rootView, id);
      if (listAttachments == null) {
        break missingId;
      }

      id = R.id.textAttachments;
      TextView textAttachments = ViewBindings.findChildViewById(rootView, id);
      if (textAttachments == null) {
        break missingId;
      }

      id = R.id.textAutentication;
      TextView textAutentication = ViewBindings.findChildViewById(rootView, id);
      if (textAutentication == null) {
        break missingId;
      }

      id = R.id.textAuthEmail;
      TextView textAuthEmail = ViewBindings.findChildViewById(rootView, id);
      if (textAuthEmail == null) {
        break missingId;
      }

      id = R.id.textAuthName;
      TextView textAuthName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthName == null) {
        break missingId;
      }

      id = R.id.textDocument;
      TextView textDocument = ViewBindings.findChildViewById(rootView, id);
      if (textDocument == null) {
        break missingId;
      }

      id = R.id.textDocumentTitle;
      TextView textDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentTitle == null) {
        break missingId;
      }

      id = R.id.textSignerEmail;
      TextView textSignerEmail = ViewBindings.findChildViewById(rootView, id);
      if (textSignerEmail == null) {
        break missingId;
      }

      id = R.id.textSignerEmailTitle;
      TextView textSignerEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSignerEmailTitle == null) {
        break missingId;
      }

      id = R.id.textSignerName;
      TextView textSignerName = ViewBindings.findChildViewById(rootView, id);
      if (textSignerName == null) {
        break missingId;
      }

      id = R.id.textSignerNameTitle;
      TextView textSignerNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSignerNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewStatusTitle;
      TextView textViewStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is checked last, so its absence is reported only after all twenty-four earlier
      // children were found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup succeeded; a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-id message.
      return new ActivityS2sStatusNewDesignBinding((ConstraintLayout) rootView, authPhone,
          authSocial, buttonUploadDocuments, declineReason, declineReasonTitle, divider, iconStatus,
          imagePhoto, layoutBody, layoutDeclineReason, layoutPhotoSocialAuthentication,
          listAttachments, textAttachments, textAutentication, textAuthEmail, textAuthName,
          textDocument, textDocumentTitle, textSignerEmail, textSignerEmailTitle, textSignerName,
          textSignerNameTitle, textViewStatus, textViewStatusTitle, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityS2sStatusNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has none from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityS2sStatusNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false even when parent is given, because inflating with attach would return the
    // parent and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_s2s_status_new_design, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
