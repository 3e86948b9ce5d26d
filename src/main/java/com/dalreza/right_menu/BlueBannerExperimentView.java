/*
 * Contract for a view that sets up its banner through one call.
 */
package com.dalreza.right_menu;

public interface BlueBannerExperimentView {

    void initBanner();

}
