/*
 * Presenter-side contract: lifecycle hooks plus a request to save signature text.
 */
package app.editor.signtext;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

public interface SignatureSaveView extends PresenterLifecycle {

    void saveSignature(String signatureText, boolean closeAfterSave, String placementId);
}
