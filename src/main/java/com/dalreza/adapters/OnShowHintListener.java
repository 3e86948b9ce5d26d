/*
 * Single-method callback interface whose show() takes no arguments and returns nothing.
 */
package com.dalreza.adapters;

public interface OnShowHintListener {
    void show();
}
