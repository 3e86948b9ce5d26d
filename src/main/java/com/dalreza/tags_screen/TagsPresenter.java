/*
 * Loads the user's tag catalog and saves a project's tags through AppDataManager, showing the
 * view's loading state while each request runs. Loaded catalogs go to showTags, and a successful
 * save closes the screen.
 */
package com.dalreza.tags_screen;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import com.dalreza.data.AppDataManager;


public class TagsPresenter extends BaseMvpPresenter<TagsView> {

    private final AppDataManager tagRepository;

    public TagsPresenter(AppDataManager tagRepository) {
        this.tagRepository = tagRepository;
    }


    private void onLoadStarted(Disposable disposable) {
        getView().showLoading();
    }

    private void onLoadFinished() {
        getView().dismissLoading();
    }

    private void onTagsLoaded(UserInfo userInfo) {
        getView().showTags(userInfo.tags.catalog);
    }

    private void onSaveStarted(Disposable disposable) {
        getView().showLoading();
    }

    @Override
    public void handleError(Throwable error) {
        // The base handling runs first, then the loading indicator is hidden.
        super.handleError(error);
        getView().dismissLoading();
    }

    void loadTags() {
        // Kept in the presenter's disposables, so it is tracked with the presenter's other
        // subscriptions.
        disposables.add(tagRepository.requestUserInfo()
                .doOnSubscribe(this::onLoadStarted)
                .doFinally(this::onLoadFinished)
                .subscribe(this::onTagsLoaded, this::handleError));
    }

    void saveTags(String projectId, List<UserInfo.Tag.Catalog> changedTags) {
        tagRepository.sendTags(projectId, changedTags)
                .doOnSubscribe(this::onSaveStarted)
                .doFinally(getView()::dismissLoading)
                .subscribe(getView()::closeScreen, this::handleError);
    }
}
