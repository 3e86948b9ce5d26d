package editor.image;

import android.net.Uri;

import com.dratavo.editor.editor_signature.adapter.AddNewSignAdapter;

import host.view.ErrorAwareFragment;

import io.reactivex.disposables.Disposable;

/**
 * Routes adder choices to screens and, for non-signature launches, publishes the picked image
 * directly.
 */
public class ImageSourcePresenterImpl extends ErrorAwareFragment<ImageSourceView> implements ImageSourcePresenter {

    private final DocumentLoader loader;
    private boolean signature;

    public ImageSourcePresenterImpl(DocumentLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClickAdd(AddNewSignAdapter.AddNewSignItem item) {
        switch (item) {
            case DRAW:
                getView().showDrawScreen();
                break;
            case TEXT:
                getView().showTextScreen();
                break;
            case CAMERA:
                getView().showCameraScreen();
                break;
            case GALLERY:
                getView().showGalleryScreen();
                break;
            default:
                throw new NullPointerException("Incorrect type: " + item);
        }
    }

    @Override
    public void onGalleryImageChoose(Uri uri) {
        // Signatures go through the edit screen first; other images are published as picked.
        if (signature) {
            getView().showEditScreen(uri, true);
        } else {
            sendPhoto(uri);
        }
    }

    @Override
    public void onCameraImageChoose(Uri uri) {
        if (signature) {
            getView().showEditScreen(uri, false);
        } else {
            sendPhoto(uri);
        }
    }

    @Override
    public void setSignature(boolean signature) {
        this.signature = signature;
        // Trims options when launched for signatures in initials mode.
        if (signature && loader.isReady()) {
            getView().dismissNotInitials();
        }
    }

    @Override
    public void sendPhoto(Uri uri) {
        // The URI is recorded as unhandled on subscribe and cleared only on success, so a failed
        // or interrupted upload stays saved for retry.
        Disposable disposable = loader.loadDocument(uri, signature)
                .doOnSubscribe(subscription -> {
                    getView().showLoading();
                    getView().setNotHandledUri(uri);
                })
                .doFinally(getView()::dismissLoading)
                .subscribe(result -> {
                    getView().setNotHandledUri(null);
                    getView().showListScreen(signature);
                }, this::onError);
        disposables.add(disposable);
    }
}
