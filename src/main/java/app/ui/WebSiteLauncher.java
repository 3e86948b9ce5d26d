/*
 * Opens the in-app web page screen for a result, passing the URL, an optional title and a
 * local-storage flag as intent extras. openDefaultWebPage supplies the configured default URL and
 * title and goes through openWebSiteForResult. That method fixes the request code at 2224 before
 * openWebSite builds and launches the intent.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dratavo.common_uses.AppConfig;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.editor.activity.WebSiteActivity;

import app.resources2.AppStrings;

public class WebSiteLauncher {
    public static void openDefaultWebPage(Activity context){
        final String title = context.getString(AppStrings.web_page_title);
        final String defaultUrl = AppConfig.DEFAULT_URL;
        openWebSiteForResult(defaultUrl, title, context, true, true);
    }

    public static void openWebSite(String defaultUrl, String title, Activity context, int code, boolean singleTask, boolean enableStorage) {
        // When singleTask is true this uses a plain explicit intent; when false it uses
        // AppUtils.createActivityIntent instead.
        Intent intent = singleTask ? new Intent(context, WebSiteActivity.class) : AppUtils.createActivityIntent(context, WebSiteActivity.class);
        intent.putExtra("page_url", defaultUrl);
        if(!TextUtils.isEmpty(title)) intent.putExtra("ab_title", title);
        intent.putExtra("local_storage_enabled_key", enableStorage);
        context.startActivityForResult(intent, code);
    }

    public static void openWebSiteForResult(String defaultUrl, String title, Activity context, boolean singleTask, boolean enableStorage) {
        openWebSite(defaultUrl, title, context, 2224, singleTask, enableStorage);
    }
}
