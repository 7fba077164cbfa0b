/*
 * Holds the tutorial page to show as Compose state, so anything that reads it recomposes when it
 * is set or cleared.
 */
package com.ixnerex.onboarding

import androidx.compose.runtime.mutableStateOf

/**
 * The tutorial page asked for by the screen in view; null while none is asked for.
 */
class TutorialState {
    val page = mutableStateOf<OnboardingPageData?>(null)
}
