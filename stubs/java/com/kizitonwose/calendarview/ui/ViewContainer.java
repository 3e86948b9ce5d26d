// Stand-in for com.kizitonwose.calendarview.ui.ViewContainer (kizitonwose CalendarView 1.x, not served).
package com.kizitonwose.calendarview.ui;

import android.view.View;

/** Holds the views of one day cell or month header, created once and bound many times. */
public abstract class ViewContainer {

    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
