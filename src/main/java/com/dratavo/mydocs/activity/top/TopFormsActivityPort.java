/*
 * Subclass of TopFormsActivity that adds no members of its own.
 */
package com.dratavo.mydocs.activity.top;

public class TopFormsActivityPort extends TopFormsActivity {
}
