/*
 * Base-view contract that receives the URL of the auth photo to show.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.BaseView;

public interface InboxInfoView extends BaseView {

    void setAuthPhoto(String photoUrl);
}
