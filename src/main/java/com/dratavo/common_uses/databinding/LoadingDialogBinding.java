/*
 * Binds a loading layout: a RelativeLayout root, a ProgressCircleLoader, an image view and a text
 * view. inflate creates the tree from CommonUsesLayoutIds.loadingDialog and passes it to bind.
 * bind exposes the root twice, as rootView and as loadingDialogRootview. It finds the three
 * children by CommonUsesViewIds and throws a NullPointerException naming the first one absent.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;
import com.dratavo.progress.ProgressCircleLoader;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, filled in bind by a cast rather than a lookup, because
   * findChildViewById searches only below the root and would never return the root itself.
   */
  @NonNull
  public final RelativeLayout loadingDialogRootview;

  @NonNull
  public final ProgressCircleLoader progress2;

  @NonNull
  public final AppCompatImageView progressBar;

  @NonNull
  public final TextView textProgress;

  private LoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingDialogRootview, @NonNull ProgressCircleLoader progress2,
      @NonNull AppCompatImageView progressBar, @NonNull TextView textProgress) {
    this.rootView = rootView;
    this.loadingDialogRootview = loadingDialogRootview;
    this.progress2 = progress2;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root instead of parent, so the cast in bind
    // applies to the right view. The addView below needs a non-null parent.
    View root = inflater.inflate(CommonUsesLayoutIds.loadingDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // The root view itself is the loading dialog's root container.
    RelativeLayout loadingDialogRootview = (RelativeLayout) rootView;
    // Only the three descendants are looked up. Each id is set before its search, so if progress2
    // and progressBar exist but textProgress does not, id ends as CommonUsesViewIds.textProgress.
    int id;
    missingId: {
      id = CommonUsesViewIds.progress2;
      ProgressCircleLoader progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = CommonUsesViewIds.progressBar;
      AppCompatImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = CommonUsesViewIds.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // The first two arguments are the same view, cast twice, so rootView and
      // loadingDialogRootview always refer to one object.
      return new LoadingDialogBinding((RelativeLayout) rootView, loadingDialogRootview, progress2,
          progressBar, textProgress);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
