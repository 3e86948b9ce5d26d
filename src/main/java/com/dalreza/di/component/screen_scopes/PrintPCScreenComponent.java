/*
 * Declares the graph for the print-from-computer screen. PrintFromComputerActivity is injected,
 * and PrintFromPCPresenter can be fetched directly, using PrintFromPCPresenterModule plus what the
 * required AppComponent exposes.
 */
package com.dalreza.di.component.screen_scopes;

import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.PrintFromPCPresenterModule;
import com.dalreza.print_from_computer_screen.PrintFromComputerActivity;
import com.dalreza.print_from_computer_screen.PrintFromPCPresenter;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {PrintFromPCPresenterModule.class})

public interface PrintPCScreenComponent {

    PrintFromPCPresenter getPrintPCPresenter();

    void inject(PrintFromComputerActivity activity);
}
