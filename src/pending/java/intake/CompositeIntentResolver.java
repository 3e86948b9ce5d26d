package intake;

import android.content.Intent;

import com.DrataVoApplication;

import fo.l_2;

import java.util.HashSet;
import java.util.Set;

public class CompositeIntentResolver implements IntentResolver {

    private Set<IntentResolver> resolvers = new HashSet<>();

    public CompositeIntentResolver() {
        resolvers.add(new UploadIntentResolver(DrataVoApplication.appComponent.myDocsRepository()));
        resolvers.add(new ContactUidIntentResolver());
        resolvers.add(new FormUriIntentResolver(DrataVoApplication.appComponent.myDocsRepository()));
    }

    @Override
    public l_2<String> resolve(Intent intent) {
        for (IntentResolver resolver : resolvers) {
            l_2<String> observable = resolver.resolve(intent);
            if (observable != null) {
                return observable;
            }
        }
        return null;
    }
}
