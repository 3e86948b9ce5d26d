/*
 * Implements RxJava's Function from Object to Tool, so it can serve as a map step.
 */
package com.dratavo.editor.gallery.ws.maper;

import com.dratavo.editor.widget.widget.newtool.Tool;

import io.reactivex.functions.Function;

public class PropertiesToTollMaper implements Function<Object, Tool> {
    @Override
    public Tool apply(Object o) throws Exception {
        return null;
    }
}
