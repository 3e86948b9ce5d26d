/*
 * Sets TagsPresenter's public repository field directly; a later call replaces the value injected
 * in the constructor.
 */
package app.tags;

import app.mydocs.repository.MyDocsRepository;

public final class TagsPresenterInjector {

    public static void injectRepository(TagsPresenter instance, MyDocsRepository repository) {
        instance.repository = repository;
    }
}
