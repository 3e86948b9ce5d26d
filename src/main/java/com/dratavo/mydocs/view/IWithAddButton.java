/*
 * Lets a screen show the regular or cloud add button, or hide it.
 */
package com.dratavo.mydocs.view;

public interface IWithAddButton {

    void showAddButton();

    void showAddCloudButton();

    void hideAddButton();
}
