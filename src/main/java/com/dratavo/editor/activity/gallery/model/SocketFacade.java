/*
 * Declares reactive calls that fetch image and sign lists and add, remove or replace single items.
 */
package com.dratavo.editor.activity.gallery.model;

import io.reactivex.Observable;

import java.util.List;

public interface SocketFacade {
    Observable<List<Object>> getImages();

    Observable<List<Object>> getSigns();

    Observable<Object> add(Object item);

    Observable<Object> remove(Object item);

    Observable<Object> replace(Object item, Object item1);
}
