/*
 * Injection contract that fills dependencies into the print-from-computer activity.
 */
package app.di;

import com.dalreza.print_from_computer_screen.PrintFromComputerActivity;

public interface PrintComponent {

    void inject(PrintFromComputerActivity presenter);
}
