/*
 * Checks PremiumFeatureHandler for a user without and with premium. Without premium, handle opens
 * the buy screen instead of running the action and keeps the action in
 * BuyNowRequestPremiumContentVM; onUserRewarded on that VM later runs it, unless clearAction
 * dropped it first. With premium, the action runs at once. One content VM and one FreeDownloadVM
 * are shared by both handlers, so the counters add up across the steps.
 */
package com.garlero.apphudbuy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.fontly.ui.buy.BuyModule
import com.ixnerex.fontly.ui.buy.FontlyAdsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumFeatureHandlerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun premiumActionIsRefusedForFreeUserAndKeptForAfterPurchase() {
        // initializeApp throws if the default FirebaseApp already exists in this process, so it is
        // called only when none is registered yet.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(
            app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
        )
        val freeDownloadVM = FreeDownloadVM(app, BuyModule().provideAdsConfig(FontlyAdsConfig(RemoteConfigImplOpen())))
        val contentVM = BuyNowRequestPremiumContentVM()
        var buyNowOpened = 0
        var actionRuns = 0

        // The first argument is false, which makes this the free-user handler; its callback only
        // counts how often the buy screen is asked for.
        val free = PremiumFeatureHandler(false, { buyNowOpened++ }, contentVM, freeDownloadVM)
        free.handle { actionRuns++ }
        // Both counters are compared as one pair: the action has not run and the buy screen opened
        // once.
        assertEquals(0 to 1, actionRuns to buyNowOpened)
        assertFalse(freeDownloadVM.checkBuypathDueToFirstNFreeDownloads())
        // After the purchase the buy screen runs the kept action; a cleared one does nothing.
        contentVM.onUserRewarded()
        // The kept action runs once on reward, so actionRuns goes from 0 to 1.
        assertEquals(1, actionRuns)
        free.clearAction()
        contentVM.onUserRewarded()
        assertEquals(1, actionRuns)

        // With true the action runs directly: actionRuns reaches 2 and buyNowOpened stays at 1
        // from the free handler.
        PremiumFeatureHandler(true, { buyNowOpened++ }, contentVM, freeDownloadVM).handle { actionRuns++ }
        assertTrue(actionRuns == 2 && buyNowOpened == 1)
    }
}
