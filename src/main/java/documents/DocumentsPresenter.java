/*
 * Loads the document list from a `DocumentsSource` and pushes it to the attached list view. The
 * constructor asks the application component to inject `source`, so `loadDocuments` depends on
 * that injection having already run. The subscription shows loading when it subscribes and
 * dismisses loading in `doFinally`. The handle it returns goes into the inherited `disposables`.
 */
package documents;

import android.os.Bundle;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import form.FormItem;

import io.reactivex.disposables.Disposable;

public class DocumentsPresenter extends BaseMvpPresenter<DocumentsListView>
        implements DocumentsView {

    protected DocumentsSource source;

    public DocumentsPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    @Override
    public void loadDocuments(Bundle savedInstanceState) {
        // The bound method references evaluate `getView()` here, once. The view must be non-null
        // at this point, and results, errors and the loading dismissal all go to the view attached
        // when loading started.
        Disposable subscription = source
                .getDocuments()
                .doOnSubscribe(this::showLoadingState)
                .doFinally(getView()::dismissLoading)
                .subscribe(getView()::showDocuments, this::handleError, DocumentsPresenter::noOp);
        disposables.add(subscription);
    }

    private static void noOp() {

    }

    private void showLoadingState(Disposable disposable) {
        getView().showLoading();
    }

    @Override
    public void showDocument(FormItem form) {
        getView().showError(String.valueOf(form.getFormId()));
    }
}
