/*
 * Callbacks from the smart folder presenter: tag data for display, and notice of a successful
 * save.
 */
package com.dratavo.mydocs.smartfolder;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface SmartFolderView extends BaseLoadingView {

  void showTags(UserInfo.Tag tags,
                UserInfo.Tag.Catalog[] currentTags,
                String condition,
                String folderName);

  void smartFolderUpdated();
}
