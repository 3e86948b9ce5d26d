/*
 * Binds the single_form_help layout, whose root is kept as a plain View so no cast can fail. bind
 * requires only the ListView named list. Every other child (shadows, panels, title container,
 * support area and a WebView) is looked up once and stored as null if absent, so callers must
 * null-check those fields. inflate builds the tree and delegates to bind, which throws naming list
 * when it is missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SingleFormHelpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Like the other nullable fields, this holds null when the layout has no view with this ID at
   * bind time.
   */
  @Nullable
  public final View bottomShadow;

  @Nullable
  public final LinearLayout buttonPanel;

  @Nullable
  public final ImageView closePanel;

  @Nullable
  public final RelativeLayout helpSections;

  /**
   * The only child guaranteed non-null; bind throws rather than build a binding without it.
   */
  @NonNull
  public final ListView list;

  @Nullable
  public final LinearLayout support;

  @Nullable
  public final RelativeLayout titleContainer;

  @Nullable
  public final View topShadow;

  @Nullable
  public final WebView webview;

  private SingleFormHelpBinding(@NonNull View rootView, @Nullable View bottomShadow, @Nullable LinearLayout buttonPanel,
      @Nullable ImageView closePanel, @Nullable RelativeLayout helpSections, @NonNull ListView list,
      @Nullable LinearLayout support, @Nullable RelativeLayout titleContainer,
      @Nullable View topShadow, @Nullable WebView webview) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.buttonPanel = buttonPanel;
    this.closePanel = closePanel;
    this.helpSections = helpSections;
    this.list = list;
    this.support = support;
    this.titleContainer = titleContainer;
    this.topShadow = topShadow;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleFormHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleFormHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_form_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleFormHelpBinding bind(@NonNull View rootView) {
    // Only the list is required; the other views may be absent from the layout.
    int id;
    missingId: {
      // Optional lookups pass the ID directly and leave id untouched, so a null result here never
      // breaks out of the block or triggers the exception.
      View bottomShadow = ViewBindings.findChildViewById(rootView, R.id.bottomShadow);

      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, R.id.buttonPanel);

      ImageView closePanel = ViewBindings.findChildViewById(rootView, R.id.close_panel);

      RelativeLayout helpSections = ViewBindings.findChildViewById(rootView, R.id.help_sections);

      // id is assigned only here, which is why the exception below can only ever name list.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      LinearLayout support = ViewBindings.findChildViewById(rootView, R.id.support);

      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.titleContainer);

      View topShadow = ViewBindings.findChildViewById(rootView, R.id.topShadow);

      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);

      // rootView is passed as is because the field is typed View, so any root type the layout uses
      // is accepted.
      return new SingleFormHelpBinding(rootView, bottomShadow, buttonPanel, closePanel,
          helpSections, list, support, titleContainer, topShadow, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
