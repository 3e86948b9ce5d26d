/*
 * Provides the trash bin presenter and builds a new one from the injected document session and app
 * data manager whenever Dagger asks.
 */
package com.dalreza.di.module.screens;

import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.data.AppDataManager;
import com.dalreza.trash_bin.TrashBinFragmentPresenter;

import dagger.Provides;

@dagger.Module
public class TrashBinModule {

    @Provides
    public TrashBinFragmentPresenter getPresenter(MyDocsSession myDocsSession, AppDataManager manager) {
        return new TrashBinFragmentPresenter(myDocsSession, manager);
    }
}
