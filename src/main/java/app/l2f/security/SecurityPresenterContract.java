/*
 * Presenter operations the security screen calls: one loads settings, one saves changes, and two
 * refresh settings from different repository sources.
 */
package app.l2f.security;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

import l2f.model.ViewSettings;

public interface SecurityPresenterContract extends PresenterLifecycle {
    void updateSettings();

    void saveSettings(ViewSettings settings);

    void loadSettings(Bundle savedInstance);

    void loadStoredSettings();
}
