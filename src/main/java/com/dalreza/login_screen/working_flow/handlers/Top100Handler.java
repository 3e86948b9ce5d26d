/*
 * Accepts intents with a form_uri extra and emits the id from cloning that form through
 * AppDataManager; other intents get null.
 */
package com.dalreza.login_screen.working_flow.handlers;

import android.content.Intent;

import com.dalreza.data.AppDataManager;

import io.reactivex.Observable;
import io.reactivex.Single;

public class Top100Handler implements ActivityResultHandler {

   private AppDataManager dataManager;

   public Top100Handler(AppDataManager dataManager) {
      this.dataManager = dataManager;
   }

   @Override
   public Observable<String> saveDocument(Intent data) {
      if (data == null || !data.hasExtra("form_uri")) return null;
      // The clone request is made only when the stream is subscribed, because flatMap defers it.
      return Single.just(data.getStringExtra("form_uri"))
            .flatMap(dataManager::cloneProject)
            .toObservable();


   }

}
