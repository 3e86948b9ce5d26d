/*
 * Inflates the print options layout, whose root is a RelativeLayout, and holds references to its
 * close icon, content switch, header, title views and print button. Both inflate overloads pass
 * through bind, which looks up all seven children by id and throws on the first one that is
 * missing. Every field is therefore non-null in a constructed binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class ActivityPrintBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView close;

  /**
   * SwitchButton is a third-party toggle view; bind requires it to be registered under
   * content_only.
   */
  public final SwitchButton contentOnly;

  public final RelativeLayout header;

  public final Button printFromComputer;

  public final TextView selectPrint;

  public final LinearLayout title;

  public final RelativeLayout titleContainer;

  /**
   * Private, so bind, which has null-checked every argument, is the only caller.
   */
  private ActivityPrintBinding(RelativeLayout rootView, ImageView close,
      SwitchButton contentOnly, RelativeLayout header,
      Button printFromComputer, TextView selectPrint, LinearLayout title,
      RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.close = close;
    this.contentOnly = contentOnly;
    this.header = header;
    this.printFromComputer = printFromComputer;
    this.selectPrint = selectPrint;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPrintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrintBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the layout root; when attachToParent is true
    // the root is added to parent afterward, so parent must be non-null.
    View root = inflater.inflate(R.layout.activity_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn and breaks out at the first one that is absent, leaving
   * its id in id.
   */
  public static ActivityPrintBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_only;
      SwitchButton contentOnly = ViewBindings.findChildViewById(rootView, id);
      if (contentOnly == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.print_from_computer;
      Button printFromComputer = ViewBindings.findChildViewById(rootView, id);
      if (printFromComputer == null) {
        break missingId;
      }

      id = R.id.select_print;
      TextView selectPrint = ViewBindings.findChildViewById(rootView, id);
      if (selectPrint == null) {
        break missingId;
      }

      // The view registered as title is a LinearLayout, not a TextView, so callers must treat it
      // as a container.
      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityPrintBinding((RelativeLayout) rootView, close, contentOnly, header,
          printFromComputer, selectPrint, title, titleContainer);
    }
    // For example, if print_from_computer were absent, the checks for close, content_only and
    // header pass, and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
