// Stand-in for com.takusemba.spotlight.OnTargetListener (spotlight, not served).
package com.takusemba.spotlight;

/** Told when a target is shown and when it goes away. */
public interface OnTargetListener {

    /** The target's overlay has been added to the spotlight. */
    void onStarted();

    void onEnded();
}
