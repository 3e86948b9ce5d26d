/*
 * Connects EditorSignatureActivity's fields and click handlers to views in a layout tree, and
 * undoes the wiring in unbind. The color, thickness, save, back and clear views are looked up with
 * Utils.findRequiredView, and each gets a DebouncingOnClickListener that calls the matching
 * activity method. The painter layout, text field and sign hint are optional and may be left null.
 * unbind nulls the activity's fields and removes every listener; a second call throws.
 */
package com.dratavo.editor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class EditorSignatureActivity_ViewBinding implements Unbinder {
  private EditorSignatureActivity target;

  private View colorPickerView;

  private View thicknessView;

  private View backView;

  private View saveView;

  private View clearView;

  @UiThread
  public EditorSignatureActivity_ViewBinding(EditorSignatureActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorSignatureActivity_ViewBinding(final EditorSignatureActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view throws an exception whose message quotes this description, naming
    // the field and method that need it.
    view = Utils.findRequiredView(source, R.id.editor_signature_button_color, "field 'ibColorPicker' and method 'onColorPicker'");
    target.ibColorPicker = Utils.castView(view, R.id.editor_signature_button_color, "field 'ibColorPicker'", ImageButton.class);
    colorPickerView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onColorPicker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_signature_button_thickness, "field 'ibThickness' and method 'defineThickness'");
    target.ibThickness = Utils.castView(view, R.id.editor_signature_button_thickness, "field 'ibThickness'", ImageButton.class);
    thicknessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defineThickness();
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_signature_button_save, "field 'btnSave' and method 'onSaveButton'");
    target.btnSave = Utils.castView(view, R.id.editor_signature_button_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButton();
      }
    });
    // These optional lookups, and the plain findViewById below, leave the field null when the
    // layout lacks the view.
    target.frmPainterLayout = Utils.findOptionalViewAsType(source, R.id.editor_signature_painter, "field 'frmPainterLayout'", FrameLayout.class);
    target.etSignatureText = Utils.findOptionalViewAsType(source, R.id.editor_signature_edittext, "field 'etSignatureText'", EditText.class);
    target.vSignHint = source.findViewById(R.id.sign_hint_id);
    // The back and clear views have no field on the activity. They are kept here only so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_signature_button_clear, "method 'clearCanvas'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCanvas();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorSignatureActivity target = this.target;
    // target is cleared first, so any later unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibColorPicker = null;
    target.ibThickness = null;
    target.btnSave = null;
    target.frmPainterLayout = null;
    target.etSignatureText = null;
    target.vSignHint = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    colorPickerView.setOnClickListener(null);
    colorPickerView = null;
    thicknessView.setOnClickListener(null);
    thicknessView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
