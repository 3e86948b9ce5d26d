// Stand-in for com.takusemba.spotlight.OnSpotlightListener (spotlight, not served).
package com.takusemba.spotlight;

/** Told when the spotlight opens and when it closes. */
public interface OnSpotlightListener {

    void onStarted();

    void onEnded();
}
