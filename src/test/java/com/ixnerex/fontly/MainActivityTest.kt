package com.ixnerex.fontly

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Start and onboarding, and content shared from another app. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun firstStartShowsTheOnboardingThenTheTemplatesHome() {
        start()
        await("Onboarding title page1")
        repeat(5) { rule.onNodeWithText("Continue").performClick() }
        await("Hello")
        rule.onNodeWithText("Tab templates").assertExists()
        rule.onNodeWithText("Continue").assertDoesNotExist()
    }

    @Test
    fun aSecondStartOpensTheTemplatesHome() {
        startAgain()
        await("Hello")
        rule.onNodeWithText("Continue").assertDoesNotExist()
    }
}
