/*
 * Loads category apps from a given source into the attached view, routing failures to the
 * inherited error handling and tracking the subscription in disposables.
 */
package app.category;

import app.openapp.OpenAppPresenter;

import io.reactivex.disposables.Disposable;

public class AppsCategoryPresenter extends OpenAppPresenter<AppsCategoryView> {

    public void loadCategories(CategorySource categorySource) {
        Disposable loadTask = categorySource.load(appSettings)
                .subscribe(getView()::showCategories, this::handleError);
        disposables.add(loadTask);
    }
}
