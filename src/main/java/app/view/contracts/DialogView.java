/*
 * Commands a presenter sends to a dialog: show or hide progress, show error, show success, close.
 */
package app.view.contracts;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface DialogView extends LoadingView {
    void showProgress();

    void hideProgress();

    void showError();

    void showSuccess();

    void close();
}
