/*
 * Callback taking the app to open; as a functional interface it can be a lambda.
 */
package com.dalreza.other_apps;

import com.dalreza.other_apps.data.IOtherApp;

@FunctionalInterface
public interface OnAppOpenClickListener {
	void openApp(IOtherApp app);
}
