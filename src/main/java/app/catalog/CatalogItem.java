/*
 * Contract for catalog entries: a localized label, an install check, and the package name that
 * check uses.
 */
package app.catalog;

import android.content.Context;

public interface CatalogItem {

    String resolveLabel(Context ctx);

    boolean isInstalled(Context ctx);

    String getPackageName();
}
