/*
 * Lets a component expose the view that a drop-down menu anchors to.
 */
package com.utils.view;

import android.view.View;

public interface IWithDropDownMenuAnchor {
    View getDropDownAnchor();
}
