/*
 * Supplies app-wide services from one AppGraph object: each provide method returns that same
 * object, typed as one of the five interfaces AppGraph extends. So one implementation serves as
 * document loader, both signature repositories, image saver and tool listener.
 */
package app.injection3;

import app.melnenia.ToolListener;
import brasatra.SignatureRepository;
import app.ui.imagesave.ImageSaver;
import editor.image.DocumentLoader;

public class AppModule {

    private AppGraph application;

    public AppModule(AppGraph application) {
        this.application = application;
    }



    public ImageSaver provideImageSaver()
    {
        return application;
    }

    public DocumentLoader provideDocumentLoader() {
        return application;
    }

    public SignatureRepository provideSignatureRepository() {
        return application;
    }

    public app.editor.signtext.SignatureRepository provideSignatureTextRepository() {
        return application;
    }

    public ToolListener provideToolListener() {
        return application;
    }

    public interface AppGraph extends DocumentLoader, SignatureRepository, ImageSaver , app.editor.signtext.SignatureRepository , ToolListener {
    }
}
