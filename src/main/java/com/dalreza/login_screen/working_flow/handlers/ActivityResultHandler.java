/*
 * Maps an activity result to a document id stream, or null when not handled.
 */
package com.dalreza.login_screen.working_flow.handlers;

import android.content.Intent;

import io.reactivex.Observable;

public interface ActivityResultHandler {
   Observable<String> saveDocument(Intent data);
}
