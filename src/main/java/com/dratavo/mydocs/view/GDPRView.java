/*
 * Declares the callback a presenter uses to open the GDPR screen.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface GDPRView extends BaseLoadingView {
    void routeToGDPRActivity();
}
