/*
 * Wraps the API helper's template-creation call in an RxJava Single. The network work runs on the
 * IO scheduler and the result is delivered on the Android main thread. The nested Factory pulls
 * the API helper and user preferences from the application component and builds a repository from
 * them, so callers never wire the dependencies themselves.
 */
package com.ixvizo.my_docs;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.Response;

import app.api.ApiRepository;
import app.prefs.UserPreferences;

import io.reactivex.Single;

public final class MyDocsTemplateRepository {

    public static final Factory FACTORY = new Factory();

    private final ApiRepository apiHelper;

    public MyDocsTemplateRepository(
            ApiRepository apiHelper,
            UserPreferences userDataPreferenceHelper) {
        this.apiHelper = apiHelper;
    }

    /**
     * subscribeOn moves the upstream request onto the IO pool, and observeOn hands the Response to
     * subscribers on the main thread, so a caller can update views straight from its callback.
     */
    public final Single<Response<Object>> createTemplate(boolean isTemplate, String projectId, String action) {
        return apiHelper.createTemplate(isTemplate, projectId, action)
                           .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                           .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Each call builds a new repository and caches nothing.
         */
        public final MyDocsTemplateRepository create() {
            // Requires DrataVoApplication.appComponent to be initialised before create() is
            // called.
            ApiRepository apiHelper = DrataVoApplication.appComponent.getApiHelper();

            UserPreferences userDataPreferenceHelper = DrataVoApplication.appComponent
                                                               .getUserPreferences();

            return new MyDocsTemplateRepository(apiHelper,
                    userDataPreferenceHelper);
        }

    }

}
