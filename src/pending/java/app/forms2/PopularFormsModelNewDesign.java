/*
 * Exposes the form items of MyDocsRepository as an Observable; the repository is the only
 * dependency it keeps.
 */
package app.forms2;

import app.mydocs.repository.MyDocsRepository;

import app.api.ApiRepository;

import reactive.Observable;

import form.FormItem;

import java.util.List;

import app.prefs.UserPreferences;

import scheduling.IoScheduler;

import mainthread.MainScheduler;

public final class PopularFormsModelNewDesign {
    private final MyDocsRepository appDataManager;

    // apiHelper and userDataPreferenceHelper are accepted but not used by this model.
    public PopularFormsModelNewDesign(
        ApiRepository apiHelper,
        UserPreferences userDataPreferenceHelper,
        MyDocsRepository appDataManager
    ) {
        this.appDataManager = appDataManager;
    }


    /**
     * Each call takes the repository's stream and applies subscribeOn with IoScheduler and
     * observeOn with MainScheduler.
     */
    public final Observable<List<FormItem>> getFormsList() {
        Observable<List<FormItem>> formsList = appDataManager.getFormItems()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get());
        return formsList;
    }
}
