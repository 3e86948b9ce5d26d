/*
 * Callbacks the presenter invokes after a load, plus inherited loading methods.
 */
package brasatra;

import com.dratavo.common_uses.mvp_base.LoadingView;

import result.ItemResult;

public interface SignatureView extends LoadingView {

    void showSignature(ItemResult url);

    void showSignatureError();
}
