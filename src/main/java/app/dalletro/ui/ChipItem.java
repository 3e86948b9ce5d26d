/*
 * Contract for an item shown as a chip: it can be parcelled and supplies the chip's text label.
 */
package app.dalletro.ui;

import android.os.Parcelable;

public interface ChipItem extends Parcelable {

    String getLabel();
}
