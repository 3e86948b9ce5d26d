/*
 * Contract for a chip list adapter: read the items, append or replace them, and save or restore
 * them through a Bundle.
 */
package com.dalreza.dalletro.utils;

import android.os.Bundle;

import java.util.List;

public interface ChipGrayAdapter<E extends ChipItem> {
    List<E> getItems();
    void add(E item);
    void add(List<E> items);
    void set(E item);
    void set(List<E> items);

    void onRestoreInstantState(Bundle savedInstanceState);
    void onSavedInstantState(Bundle savedInstanceState);
}
