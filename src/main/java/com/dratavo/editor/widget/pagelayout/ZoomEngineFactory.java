/*
 * Lazy initializer passed to LazyKt.lazy that builds the PageLayout's ZoomEngine from the layout's
 * context, the layout itself and its tool overlay. The lazy holder runs it on first access.
 */
package com.dratavo.editor.widget.pagelayout;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.editor.overlay.PageToolLayout;


final class ZoomEngineFactory extends Lambda<ZoomEngine> implements Function0<ZoomEngine> {

    final PageLayout pageLayout;

    ZoomEngineFactory(PageLayout pageLayout) {
        // The 0 passed to Lambda is the arity of this no-argument function.
        super(0);
        this.pageLayout = pageLayout;
    }

    @Override
    public final ZoomEngine invoke() {
        Context context = pageLayout.getContext();
        PageLayout pageLayout = this.pageLayout;
        PageToolLayout overlayLayout = pageLayout.getPageToolLayout();
        return new ZoomEngine(context, pageLayout, overlayLayout);
    }
}
