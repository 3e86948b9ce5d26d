/*
 * Returns null for every intent, which callers read as the intent not being handled.
 */
package com.dalreza.login_screen.working_flow.handlers;

import android.content.Intent;

import io.reactivex.Observable;

public class EnterUrlHandler implements ActivityResultHandler {

   @Override
   public Observable<String> saveDocument(Intent data) {
      return null;
   }
}
