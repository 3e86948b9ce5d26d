/*
 * Loading-view contract for an audit-trail list: it receives rows and reports download success or
 * a settings dialog.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

import java.util.List;

public interface AuditTrailView extends BaseLoadingView {

    void populateData(List<Object> items, boolean onDownloadProgress);

    void onSuccessfulDownload();

    void showGoToSettingsDialog(String failTitle);
}
