/*
 * Supplies the print-from-computer presenter to Dagger and builds a new one around the injected
 * app data manager on every request.
 */
package com.dalreza.di.module.screens;

import com.dalreza.data.AppDataManager;
import com.dalreza.print_from_computer_screen.PrintFromPCPresenter;

import dagger.Provides;

@dagger.Module
public class PrintFromPCPresenterModule {

    @Provides
    public PrintFromPCPresenter getPresenter(AppDataManager dataManager) {
        return new PrintFromPCPresenter(dataManager);
    }
}
