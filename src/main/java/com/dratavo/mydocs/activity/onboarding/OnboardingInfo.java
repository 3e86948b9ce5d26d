/*
 * Carries one onboarding page's content as resource ids, an image and two title strings, and is
 * Serializable so it can travel in a fragment's arguments Bundle.
 */
package com.dratavo.mydocs.activity.onboarding;

import java.io.Serializable;

public class OnboardingInfo implements Serializable {
    private static final long serialVersionUID = 125L;

    public int image;
    public int title1;
    public int title2;

    public OnboardingInfo(int image, int title1, int title2) {
        this.image = image;
        this.title1 = title1;
        this.title2 = title2;
    }
}
