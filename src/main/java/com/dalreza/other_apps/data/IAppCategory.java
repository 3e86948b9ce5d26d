/*
 * Exposes a category's type code, which OtherAppsFragment passes on when it opens a category.
 */
package com.dalreza.other_apps.data;

public interface IAppCategory {
    int getCategoryType();
}
