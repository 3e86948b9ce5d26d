/*
 * Finds SmartFolderActivity's views by id, stores them in the activity's fields, and wires
 * listeners that forward to activity methods. There is one text watcher, two checked-change
 * listeners and four debounced click listeners. Each view that gets a listener is also kept in a
 * field here, so unbind can detach exactly those listeners. unbind clears the activity's fields
 * and this object's references, and it may run only once.
 */
package com.dratavo.mydocs.smartfolder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dratavo.mydocs.view.BorderedRoundView;
import com.dratavo.mydocs.view.SwitchLabeled;

public class SmartFolderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SmartFolderActivity target;

  private View view7f0a04a4;

  /**
   * The same watcher instance is kept because removeTextChangedListener only removes the exact
   * object that was added.
   */
  private TextWatcher view7f0a04a4TextWatcher;

  private View view7f0a01b3;

  private View view7f0a006f;

  private View view7f0a06af;

  private View view7f0a0622;

  private View view7f0a0600;

  private View view7f0a025f;

  public SmartFolderActivity_ViewBinding(SmartFolderActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SmartFolderActivity_ViewBinding(final SmartFolderActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent or the view has a different type; the quoted field name
    // is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selectedTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.selected_tags, "field 'selectedTagsRecyclerView'", RecyclerView.class);
    target.availableTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.available_tags, "field 'availableTagsRecyclerView'", RecyclerView.class);
    target.addTagLayout = Utils.findRequiredView(source, R.id.add_tag_layout, "field 'addTagLayout'");
    // A view that needs both a field and a listener is found once and then cast, so the same
    // reference serves the field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.name, "field 'tagNameEt' and method 'afterTextChanged'");
    target.tagNameEt = Utils.castView(view, R.id.name, "field 'tagNameEt'", EditText.class);
    view7f0a04a4 = view;
    view7f0a04a4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable text) {
        // Only afterTextChanged forwards to the activity; the other two callbacks are empty.
        target.afterTextChanged(text);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a04a4TextWatcher);
    target.colorCircle = Utils.findRequiredViewAsType(source, R.id.color, "field 'colorCircle'", BorderedRoundView.class);
    target.folderName = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switchLabeled, "field 'containsSwitch' and method 'containsInCheckedChangeListener'");
    // The cast to CompoundButton below requires SwitchLabeled to extend CompoundButton.
    target.containsSwitch = Utils.castView(view, R.id.switchLabeled, "field 'containsSwitch'", SwitchLabeled.class);
    view7f0a06af = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.containsInCheckedChangeListener(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showSystemTagsSwitch, "field 'showSystemTagsSwitch' and method 'showSystemTagsSwitchChangeListener'");
    target.showSystemTagsSwitch = Utils.castView(view, R.id.showSystemTagsSwitch, "field 'showSystemTagsSwitch'", SwitchButton.class);
    view7f0a0622 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.showSystemTagsSwitchChangeListener(isChecked);
      }
    });
    target.addTextView = Utils.findRequiredViewAsType(source, R.id.add, "field 'addTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_color, "field 'selectLinearLayout' and method 'showPopup'");
    target.selectLinearLayout = Utils.castView(view, R.id.select_color, "field 'selectLinearLayout'", LinearLayout.class);
    view7f0a0600 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPopup(clicked);
      }
    });
    // close, add_tag_btn and done have no activity field; they are kept only here so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view7f0a01b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tag_btn, "method 'addTagButton'");
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addTagButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    view7f0a025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    SmartFolderActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    // After unbind, the activity's view fields are null, and any code that still uses them gets
    // null.
    target.title = null;
    target.selectedTagsRecyclerView = null;
    target.availableTagsRecyclerView = null;
    target.addTagLayout = null;
    target.tagNameEt = null;
    target.colorCircle = null;
    target.folderName = null;
    target.containsSwitch = null;
    target.showSystemTagsSwitch = null;
    target.addTextView = null;
    target.selectLinearLayout = null;

    ((TextView) view7f0a04a4).removeTextChangedListener(view7f0a04a4TextWatcher);
    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity after unbind.
    view7f0a04a4TextWatcher = null;
    view7f0a04a4 = null;
    ((CompoundButton) view7f0a06af).setOnCheckedChangeListener(null);
    view7f0a06af = null;
    ((CompoundButton) view7f0a0622).setOnCheckedChangeListener(null);
    view7f0a0622 = null;
    // Clearing the click listener stops the view from holding the anonymous listener and, through
    // it, the activity.
    view7f0a0600.setOnClickListener(null);
    view7f0a0600 = null;
    view7f0a01b3.setOnClickListener(null);
    view7f0a01b3 = null;
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
    view7f0a025f.setOnClickListener(null);
    view7f0a025f = null;
  }
}
