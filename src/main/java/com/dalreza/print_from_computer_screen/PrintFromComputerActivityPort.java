/*
 * Subclass of PrintFromComputerActivity that adds nothing and inherits all its behaviour.
 */
package com.dalreza.print_from_computer_screen;

public class PrintFromComputerActivityPort extends PrintFromComputerActivity {
}
