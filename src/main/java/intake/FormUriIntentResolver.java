/*
 * Resolves an intent with a form_uri extra by fetching, through the repository, the string stored
 * for that path, and emits it as a one-item Observable.
 */
package intake;

import android.content.Intent;

import app.mydocs.repository.MyDocsRepository;

import io.reactivex.Observable;
import io.reactivex.Single;

public class FormUriIntentResolver implements IntentResolver {

    private MyDocsRepository service;

    public FormUriIntentResolver(MyDocsRepository uploadService) {
        this.service = uploadService;
    }

    @Override
    public Observable<String> resolve(Intent intent) {
        // Returning null rather than an error lets the composite resolver go on to the next
        // resolver.
        if (!intent.hasExtra("form_uri")) {
            return null;
        }

        return Single
            .just(intent.getStringExtra("form_uri"))
            .flatMap(service::fetchStringForPath)
            .toObservable();
    }
}
