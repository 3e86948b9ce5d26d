/*
 * Grants and revokes read and write access to a Uri for the apps that can handle a given intent.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class UriPermissionUtils {

    public static void grantUriPermissionToActivities(Context context, Intent intent, Uri uri) {
        // Only activities that match with the default category are considered. Each match grants
        // to its package, so one package may be granted more than once.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    public static void revokeUriPermission(Context context, Uri uri) {
        // Null arguments are ignored; otherwise both grants are withdrawn from every package that
        // holds them.
        if (uri != null && context != null) {
            context.revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
