/*
 * Subclass of OnboardingActivity that adds no members of its own.
 */
package com.dratavo.mydocs.activity.onboarding;

public class OnboardingActivityPort extends OnboardingActivity {
}
