/*
 * Callback taking the app category whose apps should be opened.
 */
package com.dalreza.other_apps;

import com.dalreza.other_apps.data.IAppCategory;

public interface OpenCategoryAppsClickListener {
	void openAppsCategory(IAppCategory appCategory);
}
