/*
 * Lists the A/B experiments as enum constants, each pairing a server-side experiment id with the
 * uids of its branches, and holds the production and development endpoints for fetching an
 * assignment and for tracking. Every constant lists "original" as its first branch, either
 * literally or through BRANCH_ORIGINAL.
 */
package com.dratavo.common_uses.abtest;

public enum Experiment {
    PAYMENT_REDESIGN("android-payment-redesign-v3","original", "new-cancel-label", "new-money-label"),
    SIDE_MENU_UPGRADE_PLAN_BANNER("android-upgrade-plan-banner-side-menu-new-design", "original", "man-banner", "rocket-banner", "arrow-banner", "logo-banner", "dashboard-banner"),
    UPGRADE_PLAN_BANNER_LOCATION("android-upgrade-plan-banner-location","original", "dashboard-banner-sidebar", "banner-blue-recent"),
    DONE_DIALOG("android-choice-new-design","original", "choice-list", "choice-grid"),
    /**
     * Branch strings declared further down can be used here because they are compile-time
     * constants reached through the enum's name. The compiler inlines their values, so they are
     * never null when the constructor runs.
     */
    TRIAL_SCREEN("android-trial-screen-new-design","original", Experiment.DARK_1_BUTTON, Experiment.DARK_2_BUTTONS, Experiment.LIGHT_1_BUTTON, Experiment.LIGHT_2_BUTTONS),
    AIRSCAN_INTEGRATION("android-airscan-integration","original", "experimental"),
    ONBOARDING_TABS("android-onboarding-tabs", "original", Experiment.BRANCH_MEDIUM_ICON, Experiment.BRANCH_LARGE_ICON),
    SOCIAL_BUTTONS_TOP2("android-social-buttons-top","original", "new"),
    RATE_BOX("android-rate-box","original", "show-only-once"),
    TUTORIAL_GUEST_UNSORTED("guest-tutorial-unsorted", Experiment.BRANCH_ORIGINAL, "experiment"),
    GUEST_USER_REGISTRATION("guest-user-registration", Experiment.BRANCH_ORIGINAL, "experiment")
    ;

    public static final String PROD_URL = "https://abtest.service.example/api/fortune";
    public static final String PROD_TRACK_URL = "https://abtest.service.example/track";
    public static final String DEV_URL = "https://abtest.dev-service.example/api/fortune";
    public static final String DEV_TRACK_URL = "https://abtest.dev-service.example/track";

    /**
     * Experiment id sent to the service. This public field is separate from the constant's own
     * name() method: PAYMENT_REDESIGN.name is "android-payment-redesign-v3", while name() returns
     * "PAYMENT_REDESIGN".
     */
    public String name;
    public String[] branchesUids;
    public static final String BRANCH_MEDIUM_ICON = "medium-icon";
    public static final String BRANCH_LARGE_ICON = "large-icon";
    /**
     * Holds the same string as the id of ONBOARDING_TABS.
     */
    public static final String EXPERIMENT_ID = "android-onboarding-tabs";
    public static final String BRANCH_ORIGINAL = "original";
    public static final String LIGHT_2_BUTTONS = "light-2-buttons";
    public static final String LIGHT_1_BUTTON = "light-1-button";
    public static final String DARK_2_BUTTONS = "dark-2-buttons";
    public static final String DARK_1_BUTTON = "dark-1-button";

    Experiment(String name, String... branchesUids) {
        this.name = name;
        this.branchesUids = branchesUids;
    }
}
