package intake;

import android.content.Intent;

import app.mydocs.repository.MyDocsRepository;

import fo.l_2;
import fo.s_2;

public class FormUriIntentResolver implements IntentResolver {

    private MyDocsRepository service;

    public FormUriIntentResolver(MyDocsRepository uploadService) {
        this.service = uploadService;
    }

    @Override
    public l_2<String> resolve(Intent intent) {
        if (!intent.hasExtra("form_uri")) {
            return null;
        }

        return s_2
            .C(intent.getStringExtra("form_uri"))
            .w(service::fetchStringForPath)
            .Q();
    }
}
