/*
 * Describes one category of other apps by a title string resource, its app list and a page size.
 * The category type is derived from the title: the converters title maps to ALTOS_TYPE, every
 * other title to FORMS_TYPE, and getCategoryTitle maps a type back to a title.
 */
package com.dalreza.other_apps.data;

import com.dratavo.R;

import java.util.List;

public class AppCategory implements IAppCategory {
    public static final int ALTOS_TYPE = 1;
    public static final int FORMS_TYPE = 2;

    public int categoryNameRes;
    public int type;
    public List<OtherApp.OtherSimpleApp> apps;
    public int itemsPerPage;

    public AppCategory(int categoryNameRes, List<OtherApp.OtherSimpleApp> apps, int itemsPerPage) {
        this.categoryNameRes = categoryNameRes;
        this.apps = apps;
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public int getCategoryType() {
        return categoryNameRes == R.string.converters ? ALTOS_TYPE : FORMS_TYPE;
    }

    public static int getCategoryTitle(int type) {
        return type == ALTOS_TYPE ? R.string.converters : R.string.single_forms;
    }
}
