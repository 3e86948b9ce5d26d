/*
 * Binds the popup_spell_ckeck layout, exposing a header, a list, a list container and a
 * SwitchButton from the kyleduo library. bind checks the four required children in a fixed order
 * and throws on the first missing one, reporting its resource name. Both inflate overloads end in
 * bind, so every binding produced holds all four views.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class PopupSpellCkeckBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout header;

  public final ListView list;

  public final RelativeLayout listContainer;

  public final SwitchButton spellChecker;

  private PopupSpellCkeckBinding(RelativeLayout rootView, RelativeLayout header,
      ListView list, RelativeLayout listContainer,
      SwitchButton spellChecker) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.listContainer = listContainer;
    this.spellChecker = spellChecker;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopupSpellCkeckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSpellCkeckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when a parent is given it only supplies layout params
    // until addView runs for attachToParent true.
    View root = inflater.inflate(R.layout.popup_spell_ckeck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSpellCkeckBinding bind(View rootView) {
    int id;
    // The lookups run header, list, list_container, spell_checker. If header and list resolve but
    // list_container does not, id still holds R.id.list_container when the block is left, so the
    // exception names that view and the switch is never looked up.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.spell_checker;
      SwitchButton spellChecker = ViewBindings.findChildViewById(rootView, id);
      if (spellChecker == null) {
        break missingId;
      }

      return new PopupSpellCkeckBinding((RelativeLayout) rootView, header, list, listContainer,
          spellChecker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
