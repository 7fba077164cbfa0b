/*
 * Drives MarketUtils' store and support-mail helpers on a Robolectric activity and reads the
 * intents they start from the activity's shadow. The store test first runs when no app can view a
 * market link. It then registers an activity with such a filter in the shadow package manager and
 * expects the link to be routed there. Another test only checks that the call throws nothing when
 * no activity resolves.
 */
package com.ixnerex.commonandroid.utils

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketUtilsTest {

    // the app calls these from its activity's context
    private val app: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun storePageOpensInThePlayStoreAppElseOnTheWeb() {
        MarketUtils.openAppInPlayStore(app, "com.example.app")
        // With no activity matching the market scheme, the first intent started is the web store
        // page.
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"), web.data)

        val store = ComponentName("com.android.vending", "com.android.vending.Details")
        // Adding the activity and a VIEW filter for the market scheme makes the package manager
        // resolve the market link, so the helper must choose it and name that component.
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            store, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market") }
        )
        MarketUtils.openAppInPlayStore(app, "com.example.app")
        val market = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=com.example.app"), market.data)
        assertEquals(store, market.component)
    }

    @Test
    fun storePageWithNoAppToOpenItIsSkippedQuietly() {
        // With this on, starting an intent that no activity resolves throws, so the test passes
        // only if openAppInPlayStore does not let that escape.
        shadowOf(app.application).checkActivities(true)
        MarketUtils.openAppInPlayStore(app, "com.example.app")
    }

    @Test
    fun supportMailGoesToTheRecipientWithUserIdAndVersion() {
        MarketUtils.supportEmail(app, "Help", versionName = "1.2", userId = "user-7", recipient = "help@mail.example")
        // The started intent is a chooser; the SENDTO mail intent itself travels in its
        // EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf("help@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Help", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the two pieces are looked for, so the wording around them can change; the text
        // itself is the failure message.
        assertTrue(text, text.contains("app version 1.2") && text.contains("userId user-7"))
    }
}
