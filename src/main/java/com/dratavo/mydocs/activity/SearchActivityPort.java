/*
 * Subclasses SearchActivity with no changes, so it behaves identically under another class name.
 */
package com.dratavo.mydocs.activity;

public class SearchActivityPort extends SearchActivity {
}
