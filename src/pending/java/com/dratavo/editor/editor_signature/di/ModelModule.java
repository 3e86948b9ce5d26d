/*
 * Supplies one model, given by the caller, under five model interfaces, so every presenter built
 * from this module shares the same object and its state.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeContract;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignContract;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageContract;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignContract;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolsListContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ModelModule {

    private Model model;

    /**
     * Combines all five model contracts so that a single implementation can back every fragment.
     */
    public interface Model extends SignTypeContract.SignTypeModel,
            DrawSignContract.DrawSignModel,
            EditImageContract.EditImageModel,
            TextSignContract.TextSignModel,
            ToolsListContract.ToolsListModel {

    }

    /**
     * A null model is accepted here, but the first request for any model then fails with
     * NullPointerException in the matching factory.
     */
    public ModelModule(Model model) {
        this.model = model;
    }

    /**
     * Each provider returns the same field, only typed as a different interface.
     */
    @Provides
    @GalleryScope
    public SignTypeContract.SignTypeModel provideTypeModel() {
        return model;
    }

    @Provides
    @GalleryScope
    public DrawSignContract.DrawSignModel provideDrawModel() {
        return model;
    }

    @Provides
    @GalleryScope
    public EditImageContract.EditImageModel provideImageModel() {
        return model;
    }

    @Provides
    @GalleryScope
    public TextSignContract.TextSignModel provideTextSignModel() {
        return model;
    }

    @Provides
    @GalleryScope
    public ToolsListContract.ToolsListModel provideToolsListModel() {
        return model;
    }

}
