/*
 * Presenter base whose error hook prints the stack trace and returns false.
 */
package host.view;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.common_uses.mvp_base.DialogView;

public class ErrorAwareFragment<T extends DialogView> extends BaseMvpPresenter<T> {
    public boolean onError(Throwable e) {
        e.printStackTrace();
        return false;
    }
}
