/*
 * Assigns a presenter directly to the activity's package-private field, without going through the
 * Dagger component.
 */
package com.dalreza.print_from_computer_screen;

public final class PresenterInjector {
    public static void setPresenter(PrintFromComputerActivity target, PrintFromPCPresenter presenter) {
        target.presenter = presenter;
    }
}
