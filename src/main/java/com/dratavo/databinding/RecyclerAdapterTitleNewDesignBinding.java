/*
 * Binds a title row whose LinearLayoutCompat root holds a button TextView, an ImageView icon and a
 * title TextView. inflate builds R.layout.recycler_adapter_title_new_design, and bind resolves the
 * three children by id, stopping at the first one missing. The field root is the root view itself,
 * so root and getRoot() return the same object.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class RecyclerAdapterTitleNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView. bind assigns it without a lookup, so it can never be the reason
   * bind fails.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView title;

  private RecyclerAdapterTitleNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView button, @NonNull ImageView icon, @NonNull LinearLayoutCompat root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAdapterTitleNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAdapterTitleNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_adapter_title_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAdapterTitleNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No check here: id still holds R.id.icon, but this step cannot break, so only the title
      // step after it can report a new id.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      // Example: with button and icon present but no title, id is set here just before the break,
      // and the message ends with id/title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerAdapterTitleNewDesignBinding((LinearLayoutCompat) rootView, button, icon,
          root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
