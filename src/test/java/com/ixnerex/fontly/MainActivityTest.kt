package com.ixnerex.fontly

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.ixnerex.stubserver.StubServer
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app from its start: FontlyApp and MainActivity with the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // What FirebaseInitProvider does on a device, before the activity starts
    @get:Rule(order = 0)
    val firebase = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun await(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun firstStartShowsTheOnboardingThenTheTemplatesHome() {
        await("Onboarding title page1")
        repeat(5) { rule.onNodeWithText("Continue").performClick() }
        await("Hello")
        rule.onNodeWithText("Tab templates").assertExists()
        rule.onNodeWithText("Continue").assertDoesNotExist()
    }

    companion object {
        private lateinit var server: StubServer

        // Before the app is created: its modules read the backends' settings then
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer.start(File("src/test/resources/stubdata"))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }
}
