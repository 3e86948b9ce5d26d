/*
 * Holds layout ids: two as fixed integer literals and one copied from the generated R class.
 */
package app.resources2;

import com.dratavo.R;

@SuppressWarnings("unused")
public final class LayoutIds {
    public static final int layoutMain = 2130903049;
    public static final int layoutItem = 2130903050;
    public static final int toolbarMain = R.layout.toolbar_main;
}
