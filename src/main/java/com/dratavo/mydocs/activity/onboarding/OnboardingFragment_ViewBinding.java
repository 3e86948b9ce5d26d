/*
 * Looks up three views by resource id in the given root view and assigns them to the fragment's
 * fields as ImageView or TextView. Each lookup is required, so construction fails if a view is
 * missing or has another type.
 */
package com.dratavo.mydocs.activity.onboarding;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

/**
 * Binds OnboardingFragment's image and two titles, and unbind releases them.
 */
public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  @UiThread
  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call throw at the check above.
    this.target = null;

    target.image = null;
    target.title1 = null;
    target.title2 = null;
  }
}
