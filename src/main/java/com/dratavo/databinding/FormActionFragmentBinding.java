/*
 * Binds the form-action layout: a LinearLayout root with a RecyclerView, a divider View, a close
 * ImageButton, an inner LinearLayout, a ListView, a ScrollView, a title TextView and a
 * RelativeLayout. Both inflate overloads create the view unattached, optionally add it to parent
 * and hand it to bind. bind resolves all eight children by id in a fixed order and stops at the
 * first one missing. The returned binding therefore holds every field non-null, and getRoot
 * returns the outer LinearLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FormActionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionsRecyclerView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton close;

  /**
   * Found by searching below the root, so this is a descendant LinearLayout and not the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout formActionFragmentRoot;

  @NonNull
  public final ListView list;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout vgHeader;

  private FormActionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionsRecyclerView, @NonNull View bottomDivider,
      @NonNull ImageButton close, @NonNull LinearLayout formActionFragmentRoot,
      @NonNull ListView list, @NonNull ScrollView scrollView, @NonNull TextView title,
      @NonNull RelativeLayout vgHeader) {
    this.rootView = rootView;
    this.actionsRecyclerView = actionsRecyclerView;
    this.bottomDivider = bottomDivider;
    this.close = close;
    this.formActionFragmentRoot = formActionFragmentRoot;
    this.list = list;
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
  public static FormActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only supplies layout parameters. It is added
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.form_action_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormActionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from actionsRecyclerView through vgHeader. id keeps the last id
    // tried: with both list and title absent, for example, the exception names list, which is
    // checked earlier.
    missingId: {
      id = R.id.actionsRecyclerView;
      RecyclerView actionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // The root is cast to LinearLayout only once all eight children are found. A different root
      // type then fails with ClassCastException.
      return new FormActionFragmentBinding((LinearLayout) rootView, actionsRecyclerView,
          bottomDivider, close, formActionFragmentRoot, list, scrollView, title, vgHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
