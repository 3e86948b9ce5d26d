/*
 * Holds the resource ids and image scale factors for one onboarding page.
 */
package com.ixvizo.on_boarding

class OnBoardingInfoNewDesign(val image: Int, val title1: Int, val title2: Int, val imageScaleX: Float = 0f, val imageScaleY: Float = 0f)
