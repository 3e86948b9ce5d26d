/*
 * Declares the gallery's remote operations as RxJava streams for listing, sending and deleting
 * tools, with onCreate and onDestroy lifecycle hooks and an error-connection stream chosen by the
 * isSign flag.
 */
package com.dratavo.editor.gallery.ws;

import com.dratavo.editor.activity.gallery.model.data.SignOutputContainer;
import com.dratavo.editor.widget.widget.newtool.Tool;

import io.reactivex.Observable;

import java.util.List;

public interface WsFacade {

    Observable<List<Tool>> getImagesList();

    Observable<List<Tool>> getSignsList(String[] signTypes);

    Observable<Tool> send(SignOutputContainer signOutputContainer);

    Observable<Integer> delete(Tool tool);

    void onCreate();

    void onDestroy();

    void eraseTools();

    Observable<Object> initErrorConnection(boolean isSign);
}
