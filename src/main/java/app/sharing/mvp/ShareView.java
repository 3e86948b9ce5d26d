package app.sharing.mvp;

import com.dratavo.common_uses.mvp_base.LoadingView;

/**
 * View for the sharing screen, with a loading indicator and callbacks for when loading ends and
 * documents arrive.
 */
public interface ShareView extends LoadingView {
    void onLoadingFinished();

    void onDocumentsLoaded();
}
