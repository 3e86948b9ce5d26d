/*
 * Screen contract the creation presenter drives: full data, refreshed document lists, new or
 * updated recipients, recipient errors, input clearing, and the loading indicator inherited from
 * BaseLoadingView.
 */
package com.dalreza.s2s.fragment.creation;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.s2s.model.container.S2SDataContainer;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.s2s.model.data.S2SRecipient;

import java.util.List;

public interface S2SCreationView extends BaseLoadingView {
    void showData(S2SDataContainer dataObject);

    void updateDocuments(List<S2SDocument> s2SDocuments);

    void attachNewRecipient(S2SRecipient recipientSubscribe);

    /**
     * errorRes is a resource id; the flag says whether the error concerns both recipient
     * controllers or only one.
     */
    void showRecipientError(int errorRes, boolean isAffectBothControllers);

    void clearInputs();

    void clearError();
}
