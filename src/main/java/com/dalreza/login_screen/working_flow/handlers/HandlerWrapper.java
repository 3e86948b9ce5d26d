/*
 * Tries the file-upload, search and top-100 handlers and returns the first non-null stream one
 * gives for an intent, or null when none accepts it.
 */
package com.dalreza.login_screen.working_flow.handlers;

import android.content.Intent;

import com.DrataVoApplication;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;

public class HandlerWrapper implements ActivityResultHandler {

   private Set<ActivityResultHandler> handlers;

   public HandlerWrapper() {
      handlers = new HashSet<>();
      {
         handlers.add(new FileUploadHandler(DrataVoApplication.appComponent.getAppDataManager()));
         handlers.add(new SearchHandler());
         handlers.add(new Top100Handler(DrataVoApplication.appComponent.getAppDataManager()));
      }
   }

   @Override
   public Observable<String> saveDocument(Intent data) {
      // HashSet has no fixed iteration order, so when two handlers accept the same intent, which
      // one is used is not fixed.
      for (ActivityResultHandler handler : handlers) {
         Observable<String> observable = handler.saveDocument(data);
         if (observable != null) return observable;
      }
      return null;
   }
}
