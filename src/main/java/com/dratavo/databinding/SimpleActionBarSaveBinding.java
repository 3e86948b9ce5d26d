/*
 * Binds the simple_action_bar_save layout: a RelativeLayout root with a back ImageButton and a
 * save TextView. inflate creates the tree and defers to bind, which resolves back then save by ID.
 * If either is missing, bind throws naming the first one rather than return a binding with a null
 * field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SimpleActionBarSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView save;

  private SimpleActionBarSaveBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull TextView save) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleActionBarSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleActionBarSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params while
    // leaving the choice to attach to the line below.
    View root = inflater.inflate(R.layout.simple_action_bar_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleActionBarSaveBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // The check order, back then save, decides which name the error reports when both are absent.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Another root type passes both lookups and then fails on
      // this cast with ClassCastException.
      return new SimpleActionBarSaveBinding((RelativeLayout) rootView, back, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
