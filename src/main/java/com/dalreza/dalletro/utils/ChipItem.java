/*
 * A chip's data: its display text, and Parcelable so adapters can save it.
 */
package com.dalreza.dalletro.utils;

import android.os.Parcelable;

public interface ChipItem extends Parcelable {
    String getText();
}
