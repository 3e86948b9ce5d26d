/*
 * View contract for editing a folder's tags: show the loaded tag data, confirm a save, and use the
 * inherited loading calls.
 */
package app.tags;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.LoadingView;

public interface TagsView extends LoadingView {

    void showFolderTags(UserInfo.Tag tagsQuery, UserInfo.Tag.Catalog[] tags, String tagsQueryCondition, String name);

    void onTagsSaved();
}
