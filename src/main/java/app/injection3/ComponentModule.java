/*
 * Creates presenter objects, each a new instance wrapping the service it is given. The methods
 * return interface types such as ImageEditorView or UploadHandler, so callers see only the
 * interface while the concrete class is chosen here. The module keeps no state, so calling a
 * method twice gives two separate presenters.
 */
package app.injection3;

import app.melnenia.ToolListener;
import app.melnenia.UploadHandler;
import app.melnenia.ToolListPresenter;
import brasatra.BrasaTraPresenter;
import brasatra.SignaturePresenter;
import brasatra.SignatureRepository;
import app.editor.signtext.SignatureSavePresenter;
import app.editor.signtext.SignatureSaveView;
import app.ui.imagesave.ImageEditorPresenter;
import app.ui.imagesave.ImageEditorView;
import app.ui.imagesave.ImageSaver;
import editor.image.DocumentLoader;
import editor.image.ImageSourcePresenter;
import editor.image.ImageSourcePresenterImpl;

public class ComponentModule {
    public ImageEditorView createImageEditorPresenter(ImageSaver imageSaver)
    {
        return new ImageEditorPresenter(imageSaver);
    }

    public ImageSourcePresenter createImageSourcePresenter(DocumentLoader documentLoader) {
        return new ImageSourcePresenterImpl(documentLoader);
    }

    public SignaturePresenter createSignaturePresenter(SignatureRepository repository) {
        return new BrasaTraPresenter(repository);
    }

    public SignatureSaveView createSignatureSavePresenter(app.editor.signtext.SignatureRepository repository) {
        return new SignatureSavePresenter(repository);
    }

    public UploadHandler createToolListPresenter(ToolListener toolListener) {
        return new ToolListPresenter(toolListener);
    }
}
