package com.dratavo.start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the tests run Android's own TabHost (registered in robolectric.properties): Robolectric's default shadow
 * keeps the tabs in a list of its own and adds their indicators to the TabHost instead of its TabWidget, so a
 * screen that reads its tabs from the TabWidget (the documents list's counters) finds none.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The tab spec as Android builds it, so that the real TabHost finds its indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
