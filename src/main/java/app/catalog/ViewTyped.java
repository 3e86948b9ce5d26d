/*
 * Single query for an integer view type, implemented by SectionItem.
 */
package app.catalog;

public interface ViewTyped {

    int viewType();
}
