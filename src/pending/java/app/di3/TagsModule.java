/*
 * Builds a new TagsPresenter from the repository on every call.
 */
package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dalreza.tags_screen.TagsPresenter;

public class TagsModule {

    public TagsPresenter createTags(MyDocsRepository session) {
        return new TagsPresenter(session);
    }
}
