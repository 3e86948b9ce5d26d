/*
 * Exposes a RelativeLayout root and eight required descendants as final fields: three ImageViews,
 * a RelativeLayout container, a RecyclerView, two text views and a Toolbar. inflate builds the
 * tree from R.layout.activity_audit_trail and delegates to bind; bind can also be called on an
 * existing tree. Lookups follow a fixed order, and the first absent id aborts with a
 * NullPointerException that names it, so construction happens only after all eight are found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityAuditTrailBinding implements ViewBinding {
  /**
   * The root is the RelativeLayout cast from bind's argument. dateContainer is also a
   * RelativeLayout but comes from a separate lookup by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout dateContainer;

  @NonNull
  public final ImageView dotts;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ImageView save;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAuditTrailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout dateContainer, @NonNull ImageView dotts,
      @NonNull RecyclerView recyclerList, @NonNull ImageView save,
      @NonNull AppCompatTextView textDate, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.dateContainer = dateContainer;
    this.dotts = dotts;
    this.recyclerList = recyclerList;
    this.save = save;
    this.textDate = textDate;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root and not parent. addView adds the
    // root afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_audit_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditTrailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and is reported below.
    int id;
    // For example, if recycler_list is missing, id is R.id.recycler_list when the block is left,
    // and save, text_date, title and toolbar are not searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.date_container;
      RelativeLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.dotts;
      ImageView dotts = ViewBindings.findChildViewById(rootView, id);
      if (dotts == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.text_date;
      // The generic lookup casts at this assignment, so a view under text_date that is not an
      // AppCompatTextView throws a ClassCastException and not the missing-view error.
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a RelativeLayout for this
      // cast to pass.
      return new ActivityAuditTrailBinding((RelativeLayout) rootView, close, dateContainer, dotts,
          recyclerList, save, textDate, title, toolbar);
    }
    // Turns the numeric id into its full resource name for the message. A failed bind ends here
    // and never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
