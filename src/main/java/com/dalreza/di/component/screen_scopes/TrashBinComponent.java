/*
 * Declares the trash bin graph. TrashBinModule and the required AppComponent back
 * getTrasbinPresenter and the member injection of TrashBinFragment. DaggerTrashBinComponent is the
 * implementation and is built through its Builder.
 */
package com.dalreza.di.component.screen_scopes;

import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.TrashBinModule;
import com.dalreza.trash_bin.TrashBinFragment;
import com.dalreza.trash_bin.TrashBinFragmentPresenter;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {
                TrashBinModule.class})
public interface TrashBinComponent {
    TrashBinFragmentPresenter getTrasbinPresenter();

    void inject(TrashBinFragment fragment);
}
