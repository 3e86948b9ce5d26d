/*
 * Declares the tags screen graph. TagsPresenterModule and the required AppComponent supply what
 * getTagsPresenter returns and what inject fills into TagsActivity.
 */
package com.dalreza.di.component.screen_scopes;

import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.TagsPresenterModule;
import com.dalreza.tags_screen.TagsActivity;
import com.dalreza.tags_screen.TagsPresenter;

import dagger.Component;

@Component(

        dependencies = {AppComponent.class},
        modules = {
                TagsPresenterModule.class})
public interface TagsScreenComponent {
    TagsPresenter getTagsPresenter();

    void inject(TagsActivity activity);
}
