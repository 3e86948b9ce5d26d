/*
 * A closed set of two banner states, each carrying the visible flag, and one adding a counter.
 */
package com.utils

sealed class TrialBannerStateNewDesign : Visibility{


    /**
     * This is not a data class, so two instances compare by identity.
     */
    class TrialBannerWithCounter(override val visible: Boolean, val counter: Int = 0) : TrialBannerStateNewDesign()

    data class TrialBanner(override val visible: Boolean) : TrialBannerStateNewDesign()
}
