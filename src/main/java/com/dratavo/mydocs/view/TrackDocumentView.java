/*
 * Permission-check contract for document tracking: it receives list rows and reports download
 * success or a settings dialog.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.CheckPermissionView;

import java.util.List;

public interface TrackDocumentView extends CheckPermissionView {

    void populateTrackDocumentInfoInfo(List<Object> listItems);

    void onSuccessfulDownload();

    void showGoToSettingsDialog(String failTitle);
}
