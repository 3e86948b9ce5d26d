package com.dalreza.tags_screen;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.LoadingView;

/**
 * The tags screen as its presenter drives it: the user's tag catalog to choose from, and closing
 * once the project's tags are saved.
 */
public interface TagsView extends LoadingView {

    void showTags(UserInfo.Tag.Catalog[] catalogs);

    void closeScreen();
}
