/*
 * Checks that each row of the home's drawer starts the intent it should. tapInDrawer opens the
 * drawer again each time, scrolls the row into view, clicks it and returns the next activity the
 * shadow recorded. Each call therefore takes the intent of its own row. The support row's intent
 * carries the mail intent in EXTRA_INTENT, and that intent is what gets checked.
 */
package com.ixnerex.fontly

import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings drawer of the templates home: its rows open the support mail, the store and the links. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest : AppTest() {

    @Test
    fun drawerRowsStartTheirIntents() {
        val activity = startAgain()
        await("Hello")
        fun tapInDrawer(text: String): Intent {
            rule.onNodeWithContentDescription("btn burger").performClick()
            await(text)
            // performScrollTo brings rows low in the drawer into view before the click.
            rule.onNodeWithText(text).performScrollTo().performClick()
            rule.waitForIdle()
            // nextStartedActivity takes the intent off the shadow's queue, so a row that starts
            // nothing gives null and the next check fails.
            return shadowOf(activity).nextStartedActivity
        }

        val mail = tapInDrawer("Drawer item support").getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // A SENDTO intent with a bare mailto: URI. The address travels in EXTRA_EMAIL as a
        // one-item array.
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        assertEquals("https://play.google.com/store/apps/details?id=com.ixnerex.fontly", tapInDrawer("Drawer item rate us").dataString)
        assertEquals("https://play.google.com/store/apps/details?id=com.garlero.sidly", tapInDrawer("Sidly Before After").dataString)
        val privacy = tapInDrawer("Drawer item privacy")
        assertEquals(Intent.ACTION_VIEW to "https://www.termsfeed.com/live/00000000-0000-0000-0000-000000000002", privacy.action to privacy.dataString)
    }
}
