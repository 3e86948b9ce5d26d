/*
 * Declares what the signature editor injects: one inject method per fragment, each filling in a
 * presenter from PresenterModule built on a model from ModelModule. The GalleryScope mark lets the
 * scoped bindings keep one instance per component.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeChooserFragment;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignFragment;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageFragment;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignFragment;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolListFragment;

import dagger.Component;

@GalleryScope
@Component(modules = { ModelModule.class, PresenterModule.class })
public interface GalleryFragmentsComponent {

    void inject(EditImageFragment fragment);

    void inject(SignTypeChooserFragment fragment);

    void inject(DrawSignFragment fragment);

    void inject(TextSignFragment fragment);

    void inject(ToolListFragment fragment);

}
