/*
 * Declares named A/B experiments, each with a name string and its branch UIDs in the order given.
 * Two static checks compare a current branch UID with the branch at index 1 of a fixed experiment.
 */
package com.dalreza.abtest;

public enum Experiment {

    PAYMENT_REDESIGN("android-payment-redesign-v2", "original", "new-design-original",
            "new-design-alternate"),
    MY_DOCS_UPGRADE_PLAN_BANNER("android-upgrade-plan-banner-new-design", "original", "banner-red",
            "banner-blue"),
    SIDE_MENU_UPGRADE_PLAN_BANNER("android-upgrade-plan-banner-side-menu-new-design",
            "original", "man-banner", "rocket-banner", "arrow-banner", "logo-banner", "dashboard-banner"),
    SOCIAL_BUTTONS_TOP("social-buttons-top", "new"),
    NEW_DESIGN("new-design-android", "original", "new"),
    GOOGLE_ONETAP_SMARTLOCK("android-google-onetap-smartlock","original", "experiment");

    public String name;
    public String[] branchesUids;

    Experiment(String name, String... branchesUids) {
        this.name = name;
        this.branchesUids = branchesUids;
    }

    public static boolean isGoogleSmartlockOneTapAllowed(final String currentBranchUid) {
        // Index 1 here is "experiment", so one-tap is allowed for "original" and for any other
        // UID. A null UID throws NullPointerException.
        return !currentBranchUid.equals(Experiment.GOOGLE_ONETAP_SMARTLOCK.branchesUids[1]);
    }

    public static boolean isNewDesign(final String currentBranchUid) {
        return currentBranchUid.equals(Experiment.NEW_DESIGN.branchesUids[1]);
    }
}
