/*
 * Inherits the tag screen from TagsActivity with nothing overridden.
 */
package com.dalreza.tags_screen;

public class TagsActivityPort extends TagsActivity {
}
