/*
 * Holds typed references to the views of the new-design loading dialog: a loader, a message text,
 * and a card that contains a progress loader. inflate inflates the layout and passes it to bind,
 * which can also wrap an existing view. bind checks loader, message, progressBarContainer and
 * progress_loader in that order and throws naming the first one missing. loadingDialogRootview
 * needs no lookup because it is the root itself.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.LoaderNewDesign;
import com.ixvizo.ui_elements.ProgressLoaderNewDesign;
import com.dratavo.R;

public final class LoadingDialogNewDesignBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LoaderNewDesign loader;

  /**
   * Refers to the same object as rootView, because bind assigns it from a cast of the root.
   */
  public final RelativeLayout loadingDialogRootview;

  public final AppCompatTextView message;

  public final CardView progressBarContainer;

  public final ProgressLoaderNewDesign progressLoader;

  private LoadingDialogNewDesignBinding(RelativeLayout rootView,
      LoaderNewDesign loader, RelativeLayout loadingDialogRootview,
      AppCompatTextView message, CardView progressBarContainer,
      ProgressLoaderNewDesign progressLoader) {
    this.rootView = rootView;
    this.loader = loader;
    this.loadingDialogRootview = loadingDialogRootview;
    this.message = message;
    this.progressBarContainer = progressBarContainer;
    this.progressLoader = progressLoader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LoadingDialogNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingDialogNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching is done separately; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_dialog_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingDialogNewDesignBinding bind(View rootView) {
    // Holds the ID currently being checked. If loader and message exist but progressBarContainer
    // does not, the break leaves id set to R.id.progressBarContainer, and the message names it.
    int id;
    missingId: {
      id = R.id.loader;
      LoaderNewDesign loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after loader is found but before message is checked.
      RelativeLayout loadingDialogRootview = (RelativeLayout) rootView;

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      CardView progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      // The layout ID uses an underscore, while the field uses camel case, so renaming the ID in
      // the layout means changing this lookup too.
      id = R.id.progress_loader;
      ProgressLoaderNewDesign progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      return new LoadingDialogNewDesignBinding((RelativeLayout) rootView, loader,
          loadingDialogRootview, message, progressBarContainer, progressLoader);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
