package com.dratavo.mydocs.payment;

import android.app.Activity;
import android.view.View;

import com.dratavo.R;
import com.dratavo.editor.data.ActionLauncherED;

import java.util.HashMap;
import java.util.Map;

import org.bluecabin.textoo.LinksHandler;

public class SubscribeInfoLinksHandler implements LinksHandler {

    private static final String TERMS = "internal://terms_of_service";
    private static final String PRIVACY = "internal://privacy_policy";
    private static final String SUPPORT = "internal://support";

    private Activity mActivity;

    private Map<String, String> mLinksMap;

    public SubscribeInfoLinksHandler(Activity activity){

        mActivity = activity;

        // Only terms and privacy are mapped, because support opens a screen rather than a URL.
        mLinksMap = new HashMap<>();

        mLinksMap.put(TERMS, "https://www.docs-service.example/en/terms_of_services.htm");
        mLinksMap.put(PRIVACY, "https://www.docs-service.example/en/privacy_policy.htm");
    }

    @Override
    public boolean onClick(View v, String url) {
        // A switch on a String throws NullPointerException when url is null, so the caller must
        // always pass a value.
        switch (url) {
            case TERMS: {
                ActionLauncherED.launchWebSite(mLinksMap.get(TERMS),
                        mActivity.getString(R.string.web_terms_of_service),
                        mActivity);
                return true;
            }
            case PRIVACY: {
                ActionLauncherED.launchWebSite(mLinksMap.get(PRIVACY),
                        mActivity.getString(R.string.web_privacy_policy),
                        mActivity);
                return true;
            }
            case SUPPORT: {
                ActionLauncherED.launchSupportScr(mActivity);
                return true;
            }
        }
        return false;
    }
}
