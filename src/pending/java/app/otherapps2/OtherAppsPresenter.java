/*
 * Fetches the other-apps list and sends it to the attached view, with failures going to
 * handleError.
 */
package app.otherapps2;

import io.reactivex.disposables.Disposable;
import app.openapp.OpenAppPresenter;

public class OtherAppsPresenter extends OpenAppPresenter<OtherAppsView> {
    public void loadOtherApps() {
        // The method reference reads getView() immediately, so a view must be attached before
        // loading.
        Disposable disposable = repository.getOtherApps()
                .subscribe(getView()::showItems, this::handleError);
        disposables.add(disposable);
    }
}
