/*
 * Serves the top-forms screen by handing the forms-list request straight to the shared data
 * manager, with no caching, threading or mapping of its own.
 */
package com.dratavo.mydocs.activity.top;

import com.dratavo.mydocs.activity.top.data.TopFormsItem;
import com.dalreza.data.AppDataManager;

import io.reactivex.Observable;

import java.util.List;

public class TopFormsModel implements TopFormsContract.TopFormsModel {

    private AppDataManager mAppDataManager;

    public TopFormsModel(AppDataManager appDataManager) {
        this.mAppDataManager = appDataManager;
    }

    @Override
    public Observable<List<TopFormsItem>> getForms() {
        return mAppDataManager.getFormsList();
    }
}
