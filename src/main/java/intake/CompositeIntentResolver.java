/*
 * Combines the resolvers for upload, contact UID and form URI intents, and returns the first
 * non-null Observable that any of them produces for an intent.
 */
package intake;

import android.content.Intent;

import com.DrataVoApplication;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;

public class CompositeIntentResolver implements IntentResolver {

    /**
     * HashSet iteration has no defined order, so which resolver is tried first does not follow the
     * order of the add calls.
     */
    private Set<IntentResolver> resolvers = new HashSet<>();

    public CompositeIntentResolver() {
        resolvers.add(new UploadIntentResolver(DrataVoApplication.appComponent.myDocsRepository()));
        resolvers.add(new ContactUidIntentResolver());
        resolvers.add(new FormUriIntentResolver(DrataVoApplication.appComponent.myDocsRepository()));
    }

    @Override
    public Observable<String> resolve(Intent intent) {
        for (IntentResolver resolver : resolvers) {
            Observable<String> observable = resolver.resolve(intent);
            if (observable != null) {
                return observable;
            }
        }
        // Null means that no resolver recognized the intent.
        return null;
    }
}
