/*
 * Builds the five presenters, each from the model interface that ModelModule supplies for its
 * fragment. Every method returns a new presenter, and the GalleryScope mark makes the component
 * call each method at most once. So one presenter per fragment type lives as long as the
 * component.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeContract;
import com.dratavo.editor.editor_signature.fragment.chooser.SignTypePresenter;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignContract;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignPresenter;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageContract;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImagePresenter;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignContract;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignPresenter;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolListPresenter;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolsListContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PresenterModule {

    /**
     * The component fills the model parameter from the matching model provider. Since every model
     * binding returns the same object, all five presenters wrap one shared model.
     */
    @Provides
    @GalleryScope
    public SignTypeContract.SignTypePresenter provideTypePresenter(SignTypeContract.SignTypeModel model) {
        return new SignTypePresenter(model);
    }

    @Provides
    @GalleryScope
    public DrawSignContract.DrawSignPresenter provideDrawPresenter(DrawSignContract.DrawSignModel model) {
        return new DrawSignPresenter(model);
    }

    @Provides
    @GalleryScope
    public EditImageContract.EditImagePresenter provideEditPresenter(EditImageContract.EditImageModel model) {
        return new EditImagePresenter(model);
    }

    @Provides
    @GalleryScope
    public TextSignContract.TextSignPresenter provideTextPresenter(TextSignContract.TextSignModel model) {
        return new TextSignPresenter(model);
    }

    /**
     * Bound under the tools list fragment's presenter interface; the object created is a
     * ToolListPresenter.
     */
    @Provides
    @GalleryScope
    public ToolsListContract.ToolsListPresenter provideToolsListPresenter(ToolsListContract.ToolsListModel model) {
        return new ToolListPresenter(model);
    }

}
