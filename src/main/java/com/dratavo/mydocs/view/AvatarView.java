package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.DialogView;

/**
 * A screen that shows a photo loaded from its URL, such as the photo taken when a document was
 * signed.
 */
public interface AvatarView extends DialogView {

    void loadAvatar(String url);
}
