/*
 * Declares the callbacks that LanraRoPresenter drives: loaded attachments, the loaded signature
 * session, and success after a save. Loading indicators come from LoadingView.
 */
package app.s2s.ui;

import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.SignatureSession;

import java.util.List;

public interface LanraRoView extends LoadingView {

    void showItems(List<AdditionalDocument> attachments);

    void showSettings(SignatureSession signature);

    void showSuccess();
}
