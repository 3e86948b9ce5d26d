package com.dratavo.mydocs.activity;

import com.DrataVoApplication;
import com.dratavo.ga.GAManager;

/**
 * Reports which way of adding a document the user picked on the add screen.
 */
final class AddFormTracker {

    private AddFormTracker() {
    }

    static void trackAction(String actionTitle) {
        GAManager.getInstance(DrataVoApplication.getAppContext())
                .eventAction(GAManager.KEY_ADD_NEW, actionTitle);
    }
}
