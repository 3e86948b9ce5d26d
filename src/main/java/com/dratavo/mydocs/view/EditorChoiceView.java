package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dalreza.choice.model.EditorActionsResponse;

/**
 * Receives the available editor actions after loading.
 */
public interface EditorChoiceView extends LoadingView {

    void onActionsReceived(EditorActionsResponse response);

}
