/*
 * Supplies ViewSettings through three Observable fetch methods and accepts changes through a void
 * save method.
 */
package app.l2f.security;

import reactive.Observable;

import l2f.model.ViewSettings;

public interface SecurityRepository {
    Observable<ViewSettings> fetchSettings2();

    void saveSettings(ViewSettings viewSettings);

    Observable<ViewSettings> fetchUpdatedSettings();

    Observable<ViewSettings> fetchStoredSettings();
}
