/*
 * The two outcomes the onboarding screen can report.
 */
package com.ixnerex.onboarding

/**
 * What the onboarding screen hands back to the screen that opened it, under "onboarding_done_key".
 */
enum class OnboardingResult {
    SUCCESS,
    CANCELLED
}
