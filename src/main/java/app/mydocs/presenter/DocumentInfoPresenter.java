/*
 * Asks the repository for the photo URL of a given project and folder, then passes it to the
 * attached AvatarView's loadAvatar. Any failure goes to the base presenter's handleError.
 */
package app.mydocs.presenter;

import android.annotation.SuppressLint;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.view.AvatarView;

public class DocumentInfoPresenter extends BaseMvpPresenter<AvatarView> {
    private MyDocsRepository repository;

    public DocumentInfoPresenter(MyDocsRepository repository) {
        this.repository = repository;
    }

    private void showDocumentInfo(String documentAuthPhotoUrl) {
        getView().loadAvatar(documentAuthPhotoUrl);
    }

    /**
     * Document Auth photo url
     *
     * @param projectId project id
     * @param folderId  folder id
     */
    @SuppressLint("CheckResult")
    public void loadDocumentInfo(long projectId, long folderId) {
        // The Disposable returned by subscribe is not kept, which is why the CheckResult lint
        // warning is suppressed. On success, showDocumentInfo calls getView(), so a view must
        // still be attached when the URL arrives.
        repository.getProjectAuthPhotoUrl(projectId, folderId)
                .subscribe(this::showDocumentInfo, this::handleError);
    }
}
