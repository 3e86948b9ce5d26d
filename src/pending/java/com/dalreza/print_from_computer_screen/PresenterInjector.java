package com.dalreza.print_from_computer_screen;

import rk.PrintFromComputerPresenter;

/**
 * Assigns the package-private presenter field from outside the activity's own injection path.
 */
public final class PresenterInjector {
    public static void setPresenter(PrintFromComputerActivity target, PrintFromComputerPresenter presenter) {
        target.presenter = presenter;
    }
}
