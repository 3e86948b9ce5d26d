package loading;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;

/**
 * Loads the attachments of the current send-to-sign document and reports whether there are any,
 * which decides whether the attachments page is shown.
 */
public class LoadingPresenter extends BasePresenter<LoadingView> {

    public void loadData() {
        compositeDisposable.add(S2SModel.getInstance().loadAttachments()
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(this::onAttachmentsLoaded, this::processError));
    }

    private void onAttachmentsLoaded(Boolean hasAttachments) {
        if (isViewAttached()) {
            getView().onDataLoaded(hasAttachments);
        }
    }
}
