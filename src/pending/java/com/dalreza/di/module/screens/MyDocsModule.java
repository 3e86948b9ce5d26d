/*
 * Supplies three presenters for document screens and creates each one fresh per request. The rate
 * box presenter gets the repository and analytics tracker, while the two action presenters use
 * no-argument constructors.
 */
package com.dalreza.di.module.screens;

import com.dratavo.mydocs.activity.ProjectActionPresenter;
import com.dratavo.mydocs.dialog.DialogActionListPresenter;
import com.dratavo.mydocs.ratebox.RateBoxPresenter;
import com.dalreza.data.AppDataManager;

import app.analytics.AnalyticsTracker;
import app.mydocs.repository.MyDocsRepository;

import dagger.Provides;

@dagger.Module
public class MyDocsModule {

    @Provides
    public RateBoxPresenter rateBoxPresenter(MyDocsRepository myDocsRepository, AnalyticsTracker analyticsTracker) {
        return new RateBoxPresenter(myDocsRepository, analyticsTracker);
    }

    @Provides
    public DialogActionListPresenter dialogActionListPresenter(AppDataManager appDataManager) {
        return new DialogActionListPresenter();
    }

    @Provides
    public ProjectActionPresenter projectActionPresenter(AppDataManager appDataManager) {
        return new ProjectActionPresenter();
    }
}
