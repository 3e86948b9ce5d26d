/*
 * Single-method callback that takes one CatalogItem and can be given as a lambda.
 */
package app.forms;

import app.catalog.CatalogItem;

@FunctionalInterface
public interface ItemConsumer {
    void accept(CatalogItem item);
}
