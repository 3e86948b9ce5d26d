/*
 * Reports whether a catalog item is installed, by passing its package name to
 * IntentUtils.isPackageInstalled.
 */
package app.catalog;

import android.content.Context;

import com.dratavo.common_uses.IntentUtils;

public final class AppInstallChecker {

    public static boolean isInstalled(CatalogItem item, Context ctx) {
        return IntentUtils.isPackageInstalled(ctx, item.getPackageName());
    }
}
