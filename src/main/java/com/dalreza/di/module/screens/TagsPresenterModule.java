/*
 * Provides the tags presenter and builds a new one from the injected app data manager each time it
 * is requested.
 */
package com.dalreza.di.module.screens;

import com.dalreza.data.AppDataManager;
import com.dalreza.tags_screen.TagsPresenter;

import dagger.Provides;

@dagger.Module
public class TagsPresenterModule {

    @Provides
    public TagsPresenter tagsPresenter(AppDataManager appDataManager) {
        return new TagsPresenter(appDataManager);
    }
}
