/*
 * Screen callbacks for the sharing presenter: events carry an untyped payload, entity displays
 * carry the active ShareMode, and errors arrive as text or a string resource.
 */
package app.sharing;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.LoadingView;

import app.share.settings.ShareEvent;

import app.sharemode.ShareMode;

public interface SharingView extends LoadingView {
    void showResult(ShareEvent success, Object o);

    void showErrorMessage(String message);

    void showEntity(ShareMode strategy, Object o);

    void showEntityWithBundle(ShareMode strategy, Object o, Bundle bundle);

    void showMessageRes(int errorMessageRes);
}
