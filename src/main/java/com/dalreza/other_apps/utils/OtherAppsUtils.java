package com.dalreza.other_apps.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import com.dratavo.R;
import com.dalreza.other_apps.data.IOtherApp;

import java.io.IOException;
import java.io.InputStream;

public final class OtherAppsUtils {

    private static final String MARKET_URL = "market://details?id=";
    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    private OtherAppsUtils() {
    }

    /**
     * Launches the app when it is installed, otherwise opens its store page.
     *
     * @return true if the installed app was launched, false if the store page was opened
     */
    public static boolean openApp(Context context, IOtherApp app) {
        String packageName = app.getPackageName();
        if (app.isAppInstalled(context)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
                return true;
            }
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + packageName)));
        }
        return false;
    }

    /**
     * Labels the open button by the app's current install state.
     */
    public static void provideAppBtn(TextView openAppBtn, IOtherApp app) {
        openAppBtn.setText(app.isAppInstalled(openAppBtn.getContext()) ? R.string.open : R.string.download);
    }

    /**
     * Decodes an image from the app's assets; null when the file cannot be read.
     */
    public static Bitmap readFilePath(Context context, String assetPath) {
        try (InputStream stream = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
