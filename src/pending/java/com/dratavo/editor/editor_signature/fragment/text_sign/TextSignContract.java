/*
 * Ties the text-signature screen together: the presenter receives the typed text, a save-and-use
 * flag and an optional id, the model emits the saved OutputContainer, and the view then either
 * picks it or shows the signs list.
 */
package com.dratavo.editor.editor_signature.fragment.text_sign;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;

import io.reactivex.Observable;

public interface TextSignContract {
    interface TextSignPresenter extends MyBasePresenter {

        void onClickSave(String name, boolean saveAndUse, String id);
    }

    interface TextSignView extends BaseLoadingView {

        void showSignsList();

        void onItemChoosed(OutputContainer outputContainer);
    }

    interface TextSignModel {
        Observable<OutputContainer> saveTextSign(String text, String id);
    }
}
