/*
 * Connects a SaveToCloudActivity to its layout, filling two text fields and two icons and wiring
 * four click targets to activity methods. Clicks go through debouncing listeners, so rapid repeat
 * taps do not call the same method twice in a row. The clickable views are kept in fields so
 * unbind() can remove their listeners as well as clear the activity's fields. Like other bindings,
 * it may be unbound only once.
 */
package com.dratavo.mydocs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class SaveToCloudActivity_ViewBinding implements Unbinder {
  private SaveToCloudActivity target;

  /**
   * The clickable views are stored here only so unbind() can detach their listeners; the activity
   * itself gets no field for them.
   */
  private View viewSelectFormat;

  private View viewSelectCloud;

  private View viewSave;

  private View viewClose;

  public SaveToCloudActivity_ViewBinding(SaveToCloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveToCloudActivity_ViewBinding(final SaveToCloudActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. findRequiredView fails with the quoted method name
    // if the id is missing from the layout.
    View view;
    target.formatTv = Utils.findRequiredViewAsType(source, R.id.format, "field 'formatTv'", TextView.class);
    target.cloudTv = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloudTv'", TextView.class);
    target.formatIcon = Utils.findRequiredViewAsType(source, R.id.format_icon, "field 'formatIcon'", ImageView.class);
    target.cloudIcon = Utils.findRequiredViewAsType(source, R.id.cloud_icon, "field 'cloudIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_format, "method 'selectFormat'");
    viewSelectFormat = view;
    // The debouncing listener ignores a click that comes in while an earlier click is still being
    // handled, so selectFormat is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFormat();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_cloud, "method 'selectCloud'");
    viewSelectCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // save and close receive the clicked view, while selectFormat and selectCloud take no
        // arguments.
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveToCloudActivity target = this.target;
    // Unbinding twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formatTv = null;
    target.cloudTv = null;
    target.formatIcon = null;
    target.cloudIcon = null;

    // Removing each listener before dropping the view reference stops clicks from reaching the
    // activity after unbind.
    viewSelectFormat.setOnClickListener(null);
    viewSelectFormat = null;
    viewSelectCloud.setOnClickListener(null);
    viewSelectCloud = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
