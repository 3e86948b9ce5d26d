/*
 * Connects the fragment's view fields to the inflated layout. The constructor looks up each id in
 * the source view and assigns it, and unbind clears the same fields. ButterKnife.bind in
 * onViewCreated creates this binding, and onDestroyView releases it.
 */
package com.dalreza.dalletro.fragments.publish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class L2fPublishFragment_ViewBinding implements Unbinder {
  private L2fPublishFragment target;

  public L2fPublishFragment_ViewBinding(L2fPublishFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of the
    // wrong type, fails here rather than at first use.
    target.vgRoot = Utils.findRequiredViewAsType(source, R.id.vgRoot, "field 'vgRoot'", ViewGroup.class);
    // The link field is bound from the etLink id even though it is named tvLink.
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.etLink, "field 'tvLink'", TextView.class);
    target.btnCopyLink = Utils.findRequiredView(source, R.id.btnCopyLink, "field 'btnCopyLink'");
    target.btnQrCode = Utils.findRequiredView(source, R.id.btnQrCode, "field 'btnQrCode'");
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", AppCompatImageView.class);
    target.btnShareQr = Utils.findRequiredView(source, R.id.btnShareQr, "field 'btnShareQr'");
    target.btnFacebook = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook'");
    target.btnTweeter = Utils.findRequiredView(source, R.id.btnTweeter, "field 'btnTweeter'");
    target.btnPlayStore = Utils.findRequiredView(source, R.id.btnPlayStore, "field 'btnPlayStore'");
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.btnCopyCode = Utils.findRequiredView(source, R.id.btnCopyCode, "field 'btnCopyCode'");
  }

  @Override
  public void unbind() {
    L2fPublishFragment target = this.target;
    // Because target is set to null first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgRoot = null;
    target.tvLink = null;
    target.btnCopyLink = null;
    target.btnQrCode = null;
    target.ivQrCode = null;
    target.btnShareQr = null;
    target.btnFacebook = null;
    target.btnTweeter = null;
    target.btnPlayStore = null;
    target.tvCode = null;
    target.btnCopyCode = null;
  }
}
