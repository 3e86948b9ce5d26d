/*
 * Wraps the only_recycler_layout_v2 view tree: a RelativeLayout root with one required
 * RecyclerView. The class follows the same inflate-then-bind path as the other bindings in this
 * package. bind performs the single lookup and throws rather than return a half-filled object.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class OnlyRecyclerLayoutV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  private OnlyRecyclerLayoutV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches below the root, not the root itself. If no descendant carries
   * R.id.list, control breaks out of the block and reaches the throw. Otherwise the root is cast
   * to RelativeLayout, and a different root type raises ClassCastException.
   */
  @NonNull
  public static OnlyRecyclerLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        id = R.id.list;
        break missingId;
      }

      return new OnlyRecyclerLayoutV2Binding((RelativeLayout) rootView, list);
    }
    // The numeric id is turned back into its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnlyRecyclerLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlyRecyclerLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to the addView
    // call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.only_recycler_layout_v2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null despite its annotation; otherwise this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
