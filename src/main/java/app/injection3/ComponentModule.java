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

/**
 * Builds the concrete presenters and handlers; every call returns a new object, and the injector's
 * DoubleCheck wrapping is what turns each into a single shared instance.
 */
public class ComponentModule {
    public ImageEditorView createSeHandler(ImageSaver handler)
    {
        return new ImageEditorPresenter(handler);
    }

    public ImageSourcePresenter createPeHandler(DocumentLoader session) {
        return new ImageSourcePresenterImpl(session);
    }

    public SignaturePresenter createReHandler(SignatureRepository presenter) {
        return new BrasaTraPresenter(presenter);
    }

    public SignatureSaveView createTeHandler(app.editor.signtext.SignatureRepository presenter) {
        return new SignatureSavePresenter(presenter);
    }

    public UploadHandler createUeHandler(ToolListener moduleDelegate) {
        return new ToolListPresenter(moduleDelegate);
    }
}
