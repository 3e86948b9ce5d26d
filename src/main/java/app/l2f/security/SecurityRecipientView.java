/*
 * Callbacks a presenter uses to push settings into the security screen, uncheck two switches, and
 * show a feature dialog.
 */
package app.l2f.security;

import com.dratavo.common_uses.mvp_base.LoadingView;

import l2f.model.ViewSettings;

public interface SecurityRecipientView extends LoadingView {
    void uncheckHipaa();

    void setSettings(ViewSettings settings);

    void showSettings(ViewSettings settings);

    void uncheckDocumentId();

    void showFeatureDialog();
}
