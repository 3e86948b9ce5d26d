/*
 * Loading-view contract for a dialog that receives the editor actions response.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.choice.model.EditorActionsResponse;

public interface EditorDoneDialogView extends BaseLoadingView {

    void onActionsReceived(EditorActionsResponse actionsReceived);
}
