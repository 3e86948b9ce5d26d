/*
 * Signature screen contract that renders a project bundle and a sign request given by id, plus
 * loading and content toggling.
 */
package app.views.contracts;

import account.model.ProjectBundle;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface SignatureView extends LoadingView, BaseLoadingView {

    void showProject(ProjectBundle project);

    void showSignRequest(String id);
}
