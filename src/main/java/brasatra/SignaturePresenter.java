/*
 * Presenter contract: requestSignature takes the drawn operation, an optional content id and the
 * upload flag.
 */
package brasatra;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import com.dratavo.common_uses.tools.Operation;

public interface SignaturePresenter extends PresenterLifecycle {
    void requestSignature(Operation operation, String uniqueId, boolean uploadSign);
}
