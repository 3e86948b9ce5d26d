/*
 * Accepts intents with a uid string array extra and emits its first uid as the document id; a
 * missing or empty array yields null.
 */
package com.dalreza.login_screen.working_flow.handlers;

import android.content.Intent;

import io.reactivex.Observable;

public class SearchHandler implements ActivityResultHandler{

   private static final String TAG = "SearchHandler";

   @Override
   public Observable<String> saveDocument(Intent data) {
      if (data == null || !data.hasExtra(android.content.Intent.EXTRA_UID)) return null;
      String[] uids = data.getStringArrayExtra(android.content.Intent.EXTRA_UID);
      return (uids == null || uids.length == 0) ? null : Observable.just(uids[0]);
   }
}
