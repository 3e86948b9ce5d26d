/*
 * Catalogues the apps the screen can promote. The fixed enum entries each carry an icon, name,
 * short and long description resources and a package name. getFormsList and getAltosList build
 * OtherSimpleApp entries at run time by scanning asset subdirectories. For each scanned entry, the
 * directory name yields the package name, the icon asset path and the name and description string
 * resource ids, so adding a form or converter means adding a directory plus matching strings.
 */
package com.dalreza.other_apps.data;

import android.content.Context;

import com.dratavo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public enum OtherApp implements IOtherApp {
    SIGN_NOW(R.drawable.ic_signnow_app_icon, R.string.sign_now, R.string.sign_now_small_description,
            R.array.sign_now_description, "com.signnow.android"),
    INVOICE_MAKER(R.drawable.ic_invoice_maker, R.string.invoice_maker, R.string.invoice_maker_small_description,
            R.array.invoice_maker_description, "com.dratavo.invoicemaker"),
    FORM_FILLER(R.drawable.ic_form_filler, R.string.form_filler, R.string.form_filler_small_description,
             R.array.form_filler_description, "com.dratavo.l2f"),
    AIR_SCAN(R.drawable.air_scan_icon, R.string.air_scan, R.string.air_scan_small_description,
            R.array.air_scan_description, "com.dratavo.scantofill");

    public int iconRes;
    public int nameRes;
    public int smallDescriptionRes;
    public int descriptionArrayRes;
    public String packageName;

    OtherApp(int iconRes, int nameRes, int smallDescriptionRes,
             int descriptionArrayRes, String packageName) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.smallDescriptionRes = smallDescriptionRes;
        this.descriptionArrayRes = descriptionArrayRes;
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getName(Context context) {
        return context.getString(nameRes);
    }

    /**
     * Each subdirectory of resources_forms becomes one entry, in the order the asset listing
     * returns. For a directory named w2, the package is com.dratavo.singleform.w2 and the icon is
     * resources_forms/w2/mipmap/ic_launcher.png.
     */
    public static List<OtherSimpleApp> getFormsList(Context context) {
        List<OtherSimpleApp> appList = new ArrayList<>();
        try {
            String[] dirPaths = context.getAssets().list("resources_forms");
            for (String dirPath : dirPaths) {
                // These three directory names are never turned into entries.
                if(dirPath.equals("form1098") || dirPath.equals("form1099div") || dirPath.equals("i9")) {
                    continue;
                }
                String packageName = "com.dratavo.singleform." + dirPath;
                // getIdentifier returns 0 when no string of that name exists, and that 0 is stored
                // as the id unchanged.
                int formDescriptionRes = context.getResources().getIdentifier("form_description_" + dirPath, "string", context.getPackageName());
                String iconFilePath = "resources_forms/" + dirPath + "/mipmap/ic_launcher.png";
                int formNameRes = context.getResources().getIdentifier("form_name_" + dirPath, "string", context.getPackageName());
                OtherSimpleApp app = new OtherSimpleApp(formNameRes, formDescriptionRes, iconFilePath, packageName);
                appList.add(app);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return appList;
    }

    /**
     * Same scan as getFormsList but over resources_altos, with no excluded names, a
     * dratavo.com.converter. package prefix and the icon directly in the directory rather than
     * under mipmap.
     */
    public static List<OtherSimpleApp> getAltosList(Context context) {
        List<OtherSimpleApp> appList = new ArrayList<>();
        try {
            String[] dirPaths = context.getAssets().list("resources_altos");
            for (String dirPath : dirPaths) {
                String packageName = "dratavo.com.converter." + dirPath;
                int altoDescriptionRes = context.getResources().getIdentifier("alto_description_" + dirPath, "string", context.getPackageName());
                String iconFilePath = "resources_altos/" + dirPath + "/ic_launcher.png";
                int altoNameRes = context.getResources().getIdentifier("alto_name_" + dirPath, "string", context.getPackageName());
                OtherSimpleApp app = new OtherSimpleApp(altoNameRes, altoDescriptionRes, iconFilePath, packageName);
                appList.add(app);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return appList;
    }

    /**
     * Lightweight app entry built from asset scans; name and description hold string resource ids,
     * and iconFilePath is an asset path rather than a drawable id.
     */
    public static class OtherSimpleApp implements IOtherApp {
        public int name;
        public int description;
        public String iconFilePath;
        public String packageName;

        public OtherSimpleApp(int name, int description, String iconFilePath, String packageName) {
            this.name = name;
            this.description = description;
            this.iconFilePath = iconFilePath;
            this.packageName = packageName;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public String getName(Context context) {
            return context.getString(name);
        }
    }
}
