/*
 * Calls the sign presenter makes on its screen: showing errors, clearing dialogs and choosing the
 * next screen.
 */
package signing;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface SignView extends LoadingView {
    void showError();

    void resetDialogs();

    void showAddSignature(boolean isStamp);

    void showResult();
}
