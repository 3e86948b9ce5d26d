/*
 * Grants and revokes read and write access to a content URI for the apps that can handle a given
 * intent. Both methods are static and share no state, so the grant must come before the resolved
 * apps open the URI.
 */
package com.dratavo.common_uses.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class UriPremissionManager {

    /**
     * Finds every activity that matches the intent with the default category and grants each one's
     * package read and write access to the URI. If nothing resolves, no grant is made.
     */
    public static void grantPermissionForPhotoPath(Context context, Intent intent, Uri photoUri) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(
                    packageName, photoUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Returns without doing anything when either argument is null. Otherwise it removes both
     * access flags from every package that was given them.
     */
    public static void revokePermissionForPhotoPath(Context context, Uri photoUri) {
        if (photoUri == null || context == null) return;
        context.revokeUriPermission(photoUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
}
