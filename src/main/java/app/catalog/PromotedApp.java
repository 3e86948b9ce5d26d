/*
 * Describes the apps shown in a catalog: four fixed promoted apps as enum constants, plus
 * converter and single-form entries built at runtime from asset folder names. Each asset folder id
 * becomes a package name, an icon path inside the assets, and string resource ids looked up by
 * name. Both kinds implement CatalogItem, resolving their label from a string resource and
 * answering the install check through AppInstallChecker with their package name.
 */
package app.catalog;

import android.content.Context;

import com.dratavo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each constant bundles a drawable, a name string, a short description string, a description
 * string-array and the package name checked for installation.
 */
public enum PromotedApp implements CatalogItem {

    SIGN_NOW(R.drawable.ic_signnow_app_icon,
            R.string.sign_now,
            R.string.sign_now_small_description,
            R.array.sign_now_description,
            "com.signnow.android"),

    INVOICE_MAKER(R.drawable.ic_invoice_maker,
            R.string.invoice_maker,
            R.string.invoice_maker_small_description,
            R.array.invoice_maker_description,
            "com.dratavo.invoicemaker"),

    FORM_FILLER(R.drawable.ic_form_filler,
            R.string.form_filler,
            R.string.form_filler_small_description,
            R.array.form_filler_description,
            "com.dratavo.l2f"),

    AIR_SCAN(R.drawable.air_scan_icon,
            R.string.air_scan,
            R.string.air_scan_small_description,
            R.array.air_scan_description,
            "com.dratavo.scantofill");

    public int iconRes;
    public int nameRes;
    public int descriptionRes;
    public int descriptionsArrayRes;
    /**
     * Handed to AppInstallChecker, so it must match the installed app's package id exactly.
     */
    public String packageName;

    PromotedApp(int iconRes, int nameRes, int descriptionRes, int descriptionsArrayRes, String packageName) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.descriptionsArrayRes = descriptionsArrayRes;
        this.packageName = packageName;
    }

    /**
     * Builds one AssetApp per subfolder name under the assets directory "resources_altos", in the
     * order AssetManager lists them. For id "abc" the package becomes "dratavo.com.converter.abc"
     * and the icon "resources_altos/abc/ic_launcher.png", and the name and description come from
     * the strings "alto_name_abc" and "alto_description_abc".
     */
    public static List<AssetApp> loadConverters(Context ctx) {
        List<AssetApp> assetApps = new ArrayList<>();
        try {
            for (String id : ctx.getAssets().list("resources_altos")) {
                String appId = "dratavo.com.converter." + id;
                // getIdentifier returns 0 when no string of that name exists, so every asset
                // folder needs matching alto_ strings, or resolveLabel later asks getString for id
                // 0 and throws Resources.NotFoundException.
                int descriptionRes = ctx.getResources().getIdentifier("alto_description_" + id, "string", ctx.getPackageName());
                String appIconPath = "resources_altos/" + id + "/ic_launcher.png";
                int nameRes = ctx.getResources().getIdentifier("alto_name_" + id, "string", ctx.getPackageName());

                assetApps.add(new AssetApp(nameRes, descriptionRes, appIconPath, appId));
            }
        } catch (IOException e) {
            // A failed asset listing is only logged, and the method then returns an empty list
            // rather than throwing.
            e.printStackTrace();
        }

        return assetApps;
    }

    /**
     * Same scheme as loadConverters but over "resources_forms": package prefix
     * "com.dratavo.singleform.", strings "form_name_<id>" and "form_description_<id>", and the
     * icon one level deeper under "mipmap/".
     */
    public static List<AssetApp> loadSingleForms(Context ctx) {
        List<AssetApp> assetApps = new ArrayList<>();
        try {
            for (String id : ctx.getAssets().list("resources_forms")) {
                // These three folder ids are left out of the list even though the asset listing
                // contains them.
                if (id.equals("form1098") || id.equals("form1099div") || id.equals("i9")) continue;

                String appId = "com.dratavo.singleform." + id;
                int descriptionRes = ctx.getResources().getIdentifier("form_description_" + id, "string", ctx.getPackageName());
                String appIconPath = "resources_forms/" + id + "/mipmap/ic_launcher.png";
                int nameRes = ctx.getResources().getIdentifier("form_name_" + id, "string", ctx.getPackageName());

                assetApps.add(new AssetApp(nameRes, descriptionRes, appIconPath, appId));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return assetApps;
    }

    @Override
    public String resolveLabel(Context ctx) {
        return ctx.getString(nameRes);
    }

    @Override
    public boolean isInstalled(Context ctx) {
        // Passes itself to AppInstallChecker, which reads back getPackageName.
        return AppInstallChecker.isInstalled(this, ctx);
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * Catalog entry built from an asset folder; unlike the enum it holds an asset icon path
     * instead of a drawable id and has no description array.
     */
    public static class AssetApp implements CatalogItem {

        public int titleRes;
        public int descriptionRes;
        public String iconPath;
        public String packageName;

        public AssetApp(int titleRes, int descriptionRes, String iconPath, String packageName) {
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.iconPath = iconPath;
            this.packageName = packageName;
        }

        @Override
        public String resolveLabel(Context ctx) {
            return ctx.getString(titleRes);
        }

        @Override
        public boolean isInstalled(Context ctx) {
            return AppInstallChecker.isInstalled(this, ctx);
        }

        @Override
        public String getPackageName() {
            return packageName;
        }
    }
}
