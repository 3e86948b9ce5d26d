/*
 * Binds the working-flow activity's views in ButterKnife's generated style. The constructors look
 * up each view by id and assign it to the activity's fields, and unbind clears them. The
 * one-argument constructor searches from the window's decor view.
 */
package com.dalreza.login_screen.working_flow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class WorkingFlowActivity_ViewBinding implements Unbinder {
   private WorkingFlowActivity target;

   public WorkingFlowActivity_ViewBinding(WorkingFlowActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public WorkingFlowActivity_ViewBinding(WorkingFlowActivity target, View source) {
      this.target = target;

      // findRequiredView throws an exception naming the field when the id is absent from the
      // layout.
      target.tvHeader = Utils.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
      target.tvBody = Utils.findRequiredView(source, R.id.tvBody, "field 'tvBody'");
      target.btnLogin = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
      target.btnRegister = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
      target.btnAddDocument = Utils.findRequiredView(source, R.id.btnAddDocument, "field 'btnAddDocument'");
      target.btnOnboarding = Utils.findRequiredView(source, R.id.btnOnboarding, "field 'btnOnboarding'");
      target.btnContact = Utils.findRequiredView(source, R.id.btnContact, "field 'btnContact'");
      // tvTos is bound from the tvPrivacyPolicy id and checked as a TextView.
      target.tvTos = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvTos'", TextView.class);
   }

   @Override
   public void unbind() {
      WorkingFlowActivity target = this.target;
      // A second unbind throws, since the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvHeader = null;
      target.tvBody = null;
      target.btnLogin = null;
      target.btnRegister = null;
      target.btnAddDocument = null;
      target.btnOnboarding = null;
      target.btnContact = null;
      target.tvTos = null;
   }
}
