/*
 * Callbacks the settings presenter invokes: the full data for building the screen, a refreshed
 * list of additional documents after a save or delete, and notice that the envelope was created.
 */
package com.dalreza.s2s.fragment.settings;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.LanraRoDataContainer;

import java.util.List;

public interface LanraRoView extends BaseLoadingView {

    void showData(LanraRoDataContainer settingsDataContainer);

    void updateAdditionalDocuments(List<S2SAdditionalDocument> additionalDocuments);

    void onS2SEnvelopeSuccessCreation();
}
