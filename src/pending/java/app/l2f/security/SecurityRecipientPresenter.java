/*
 * Connects the security screen to its repository. Each fetch subscribes to an Observable, keeps
 * the subscription in the inherited disposables, and passes the result to the attached view.
 * Errors are printed and then passed to handleError. Saves go straight to the repository with no
 * callback.
 */
package app.l2f.security;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import io.Disposable;

import l2f.model.ViewSettings;

public class SecurityRecipientPresenter extends BaseMvpPresenter<SecurityRecipientView>
        implements SecurityPresenterContract {

    private SecurityRepository repository;

    public SecurityRecipientPresenter(SecurityRepository repository) {
        this.repository = repository;
    }

    @Override
    public void updateSettings() {
        disposables.add(repository.fetchUpdatedSettings()
                .subscribe(this::onSecurityUpdated, this::onSecurityUpdateError));
    }

    @Override
    public void saveSettings(ViewSettings settings) {
        repository.saveSettings(settings);
    }

    @Override
    public void loadSettings(Bundle savedInstanceState) {
        // The bundle argument is not read; settings always come from fetchSettings2 and are shown
        // in full through showSettings.
        disposables.add(repository.fetchSettings2()
                .subscribe(this::onDataRestored, this::onDataRestoreError));
    }

    @Override
    public void loadStoredSettings() {
        Disposable disposable = repository.fetchStoredSettings()
                .subscribe(this::onSecurityLoaded, this::onSecurityLoadError);
        disposables.add(disposable);
    }

    /**
     * Stores the fetched settings on the view. When getShowTitles is false, it unchecks the
     * document ID switch, which the fragment had just turned on, and shows the feature dialog.
     */
    private void onSecurityLoaded(ViewSettings settings) {
        getView().setSettings(settings);
        if (!settings.getShowTitles()) {
            getView().uncheckDocumentId();
            getView().showFeatureDialog();
        }
    }

    private void onSecurityLoadError(Throwable t) {
        t.printStackTrace();
        handleError(t);
    }

    /**
     * Same pattern as onSecurityLoaded, but keyed on getShowLabels, and it unchecks the HIPAA
     * switch instead.
     */
    private void onSecurityUpdated(ViewSettings settings) {
        getView().setSettings(settings);
        if (!settings.getShowLabels()) {
            getView().uncheckHipaa();
            getView().showFeatureDialog();
        }
    }

    private void onSecurityUpdateError(Throwable t) {
        t.printStackTrace();
        handleError(t);
    }

    private void onDataRestored(ViewSettings settings) {
        getView().showSettings(settings);
    }

    private void onDataRestoreError(Throwable t) {
        t.printStackTrace();
        handleError(t);
    }
}
