/*
 * Binds a spell-check language row from R.layout.item_spell_lang: a RelativeLayout root holding
 * two ImageViews, checkbox and flag, and a title TextView. Both inflate overloads end in bind,
 * which finds each child by ID. The binding keeps the three views as public final fields, which
 * stay fixed for the binding's lifetime.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemSpellLangBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView checkbox;

  public final ImageView flag;

  public final TextView title;

  private ItemSpellLangBinding(RelativeLayout rootView, ImageView checkbox,
      ImageView flag, TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.flag = flag;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSpellLangBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView only when attachToParent is true. A null parent
   * with attachToParent true throws at addView.
   */
  public static ItemSpellLangBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spell_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpellLangBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // Lookups run checkbox, flag, title, and the first null stops the rest. For example, if only
    // flag is missing, id is R.id.flag at the break and title is never searched.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ItemSpellLangBinding((RelativeLayout) rootView, checkbox, flag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
