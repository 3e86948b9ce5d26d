/*
 * Exposes a single root View through one getter.
 */
package app.view;

import android.view.View;

public interface ViewProvider {
    View getRootView();
}
