/*
 * Subclass of OtherAppsActivity that adds nothing and inherits all its behaviour.
 */
package com.dalreza.other_apps;

public class OtherAppsActivityPort extends OtherAppsActivity {
}
