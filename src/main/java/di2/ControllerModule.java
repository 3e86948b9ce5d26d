/*
 * Builds a new SignPresenter from its data source and network checker on each call.
 */
package di2;

import app.gallery.NetworkChecker;

import signing.SignDataSource;
import signing.SignPresenter;
import signing.SignPresenterContract;

public class ControllerModule {
    public SignPresenterContract createController(SignDataSource signDataSource, NetworkChecker navigator) {
        return new SignPresenter(signDataSource, navigator);
    }
}
