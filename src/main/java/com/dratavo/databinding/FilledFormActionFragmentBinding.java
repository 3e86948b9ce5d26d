/*
 * Binds the filled_form_action_fragment layout, rooted at a LinearLayout, to six child views,
 * including a RecyclerView, a ScrollView and a RelativeLayout header. The inflate overloads
 * inflate the layout and hand the root to bind. bind finds each child by ID and throws a
 * NullPointerException naming the first one missing. Otherwise it returns a binding that holds
 * them all.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FilledFormActionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionsRecyclerView;

  @NonNull
  public final ImageButton close;

  /**
   * This LinearLayout has its own ID and is found below rootView, so it is a separate view from
   * the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout formActionFragmentRoot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout vgHeader;

  private FilledFormActionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionsRecyclerView, @NonNull ImageButton close,
      @NonNull LinearLayout formActionFragmentRoot, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull RelativeLayout vgHeader) {
    this.rootView = rootView;
    this.actionsRecyclerView = actionsRecyclerView;
    this.close = close;
    this.formActionFragmentRoot = formActionFragmentRoot;
    this.scrollView = scrollView;
    this.title = title;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilledFormActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are dropped and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilledFormActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; passing true for attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.filled_form_action_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilledFormActionFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // The lookup order is actionsRecyclerView, close, form_action_fragment_root, scrollView,
    // title, vgHeader. The first null lookup breaks out with id still set to that ID.
    missingId: {
      id = R.id.actionsRecyclerView;
      RecyclerView actionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.form_action_fragment_root;
      LinearLayout formActionFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (formActionFragmentRoot == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      RelativeLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new FilledFormActionFragmentBinding((LinearLayout) rootView, actionsRecyclerView,
          close, formActionFragmentRoot, scrollView, title, vgHeader);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
