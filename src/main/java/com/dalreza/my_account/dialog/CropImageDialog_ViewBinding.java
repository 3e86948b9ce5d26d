/*
 * Connects CropImageDialog to its layout. The constructor looks up the crop view and the toolbar
 * by id and assigns them to the dialog's fields. It also attaches debounced click listeners that
 * call onCancelClick and onUsePhotoClick. unbind undoes all of this and can succeed only once.
 */
package com.dalreza.my_account.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageDialog_ViewBinding implements Unbinder {
  private CropImageDialog target;

  /**
   * These two fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131362173;

  private View view2131363818;

  @UiThread
  public CropImageDialog_ViewBinding(final CropImageDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException naming the field or method when an id is
    // absent or has the wrong type, so a layout without these ids fails at bind time.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropImageView'", CropImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    view2131362173 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its pending
    // re-enable, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_photo, "method 'onUsePhotoClick'");
    view2131363818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsePhotoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.toolbar = null;

    view2131362173.setOnClickListener(null);
    view2131362173 = null;
    view2131363818.setOnClickListener(null);
    view2131363818 = null;
  }
}
