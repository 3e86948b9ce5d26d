/*
 * Binds tab_folders_fragment, a RelativeLayout root also exposed as myboxButton, containing a
 * counter text, an image and a text label. inflate builds the view tree and forwards it to bind.
 * bind finds counterNew, imageView and textView by id in that order and throws
 * NullPointerException naming the first id it cannot find. Only a fully resolved tree reaches the
 * private constructor.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class TabFoldersFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counterNew;

  @NonNull
  public final ImageView imageView;

  /**
   * Same view as rootView, assigned by cast in bind.
   */
  @NonNull
  public final RelativeLayout myboxButton;

  @NonNull
  public final TextView textView;

  private TabFoldersFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView counterNew, @NonNull ImageView imageView,
      @NonNull RelativeLayout myboxButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.counterNew = counterNew;
    this.imageView = imageView;
    this.myboxButton = myboxButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFoldersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFoldersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.tab_folders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFoldersFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    // Example: a tree with counter_new present but no imageView breaks out with id set to the
    // imageView id. The root cast and the textView lookup are then skipped, and the message names
    // imageView.
    missingId: {
      id = R.id.counter_new;
      TextView counterNew = ViewBindings.findChildViewById(rootView, id);
      if (counterNew == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      RelativeLayout myboxButton = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TabFoldersFragmentBinding((RelativeLayout) rootView, counterNew, imageView,
          myboxButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
