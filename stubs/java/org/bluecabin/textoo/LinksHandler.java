// Stand-in for org.bluecabin.textoo.LinksHandler (Textoo, not served).
package org.bluecabin.textoo;

import android.view.View;

/** Handles a click on a link in a text; true when the click was handled. */
public interface LinksHandler {
    boolean onClick(View view, String url);
}
