package app.injection3;

import app.melnenia.ToolListener;
import brasatra.SignatureRepository;
import app.ui.imagesave.ImageSaver;
import editor.image.DocumentLoader;

/**
 * Exposes the single AppGraph object under each interface it implements, so all five bindings
 * return the same object.
 */
public class AppModule {

    private AppGraph application;

    public AppModule(AppGraph application) {
        this.application = application;
    }



    public ImageSaver provideSeAccess()
    {
        return application;
    }

    public DocumentLoader providePeAccess() {
        return application;
    }

    public SignatureRepository provideReAccess() {
        return application;
    }

    public app.editor.signtext.SignatureRepository provideTeAccess() {
        return application;
    }

    public ToolListener provideUeAccess() {
        return application;
    }

    /**
     * One object must implement every access interface the editor screens depend on.
     */
    public interface AppGraph extends DocumentLoader, SignatureRepository, ImageSaver , app.editor.signtext.SignatureRepository , ToolListener {
    }
}
