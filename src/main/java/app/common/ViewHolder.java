/*
 * Base holder keeping a public reference to its item view for subclasses.
 */
package app.common;

import android.view.View;

public abstract class ViewHolder {

    public View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

}
