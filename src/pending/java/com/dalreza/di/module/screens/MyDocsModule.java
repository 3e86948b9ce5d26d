package com.dalreza.di.module.screens;

import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.activity.ProjectActionPresenter;
import com.dratavo.mydocs.dialog.DialogActionListPresenter;
import com.dratavo.mydocs.ratebox.RateBoxPresenter;
import com.dalreza.data.AppDataManager;

import dagger.Provides;

/**
 * Each provider method builds a new presenter on every request, since none of them carries a scope
 * annotation.
 */
@dagger.Module
public class MyDocsModule {

    @Provides
    public RateBoxPresenter rateBoxPresenter(AppDataManager appDataManager, GAManager gaManager) {
        return new RateBoxPresenter(appDataManager, gaManager);
    }

    @Provides
    public DialogActionListPresenter dialogActionListPresenter(AppDataManager appDataManager) {
        // The data manager is still resolved from the graph even though this constructor takes no
        // arguments.
        return new DialogActionListPresenter();
    }

    @Provides
    public ProjectActionPresenter projectActionPresenter(AppDataManager appDataManager) {
        // As with the dialog presenter, the data manager parameter is never used here.
        return new ProjectActionPresenter();
    }
}
