package app.events;

import app.model2.ModelBase;

/**
 * Receives the item a row action was taken on.
 */
public interface EventHandler {
    void handle(ModelBase model);
}
