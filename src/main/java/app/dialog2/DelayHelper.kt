/*
 * Schedules the owner view's success state to be switched back to false after the given number of
 * milliseconds.
 */
package app.dialog2

import com.ixvizo.ui_elements.VerifyInputNewDesign

object DelayHelper {

    fun delayReset(owner: VerifyInputNewDesign, delayInMills: Long) {
        owner.postDelayed({ owner.setSuccess(false) }, delayInMills)
    }
}
