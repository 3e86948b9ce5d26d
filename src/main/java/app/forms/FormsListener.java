/*
 * Callback that receives the loaded forms as one ViewTyped value.
 */
package app.forms;

import app.catalog.ViewTyped;

public interface FormsListener {
    void onFormsLoaded(ViewTyped data);
}
