/*
 * Wires ApphudBillingViewModel from the same modules the app uses and drives it through Apphud
 * callbacks. First it reports no subscriptions and checks that the user is unpaid and has no
 * paywall. Then it installs a user with an active subscription and a paywall named Last. It checks
 * that premium is on and that this paywall is the main one. The main looper is idled after each
 * change, so posted work runs before the asserts.
 */
package com.garlero.apphudbuy

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.apphud.sdk.ApphudInternal
import com.apphud.sdk.domain.ApphudKind
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudSubscription
import com.apphud.sdk.domain.ApphudSubscriptionStatus
import com.apphud.sdk.domain.ApphudUser
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.fontly.ui.buy.BuyModule
import com.ixnerex.fontly.ui.buy.FontlyBillingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Premium state and paywalls through ApphudBillingViewModel, built as the Dagger component builds
 * it, over the real Apphud SDK started offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApphudBillingViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun userIsUnpaidUntilApphudReportsAnActiveSubscription() {
        // Starts a Firebase app with fixed test options only when none exists, so a second test in
        // the same process does not start a duplicate.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
        )
        val buyNowModule = BuyNowModule()
        // The wrapper passes through BuyNowModule as it does in the app, and it is started with a
        // test key before the view model is built.
        val wrapper = buyNowModule.getWrapper(ApphudWrapperImpl(context))
        wrapper.init(context, "test_key", false)
        val vm = ApphudBillingViewModel(
            context, BuyModule().provideBillingConfig(FontlyBillingConfig(RemoteConfigImplOpen())), wrapper,
            buyNowModule.getConverter(ApphudPaywalltoPaywallDataConverterImpl())
        )
        // Runs the main-thread work that the view model posted while it was being built.
        shadowOf(Looper.getMainLooper()).idle()
        // An empty subscription list is the unpaid case.
        wrapper.apphudSubscriptionsUpdated(emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        // Before any subscription or paywall arrives, premium is false and there is no main
        // paywall.
        assertFalse(vm.userPremium.value)
        assertNull(vm.mainPaywallData.value)

        // The purchase as Apphud records it: the user now holds an active subscription.
        val now = System.currentTimeMillis()
        // The third argument is now plus 86,400,000 ms, one day ahead, and the fourth is now, so
        // the subscription counts as active.
        val subscription = ApphudSubscription(
            ApphudSubscriptionStatus.REGULAR, "yearly", now + 86_400_000L, now, null, "group",
            false, true, false, ApphudKind.AUTORENEWABLE, "play_store", true
        )
        val user = ApphudUser("user", "user", "US", listOf(subscription), emptyList(), emptyList(), emptyList(), false)
        // Installs the user through ApphudInternal's setCurrentUser$sdk_release by reflection, so
        // the SDK's own state holds the active subscription and not only the callback.
        ApphudInternal::class.java.getMethod("setCurrentUser\$sdk_release", ApphudUser::class.java).invoke(ApphudInternal, user)
        // Fires the wrapper's update with the same subscription.
        wrapper.apphudSubscriptionsUpdated(listOf(subscription))
        // Setting allPaywalls directly feeds the paywall named Last to the view model.
        wrapper.allPaywalls.value = listOf(ApphudPaywall("id", "Last", "last", false, null, emptyList(), null, null, null, null, null))
        shadowOf(Looper.getMainLooper()).idle()

        // Premium follows the active subscription and the main paywall is the one named Last. With
        // only that paywall supplied, subsForPromoPaywall stays null.
        assertTrue(vm.userPremium.value)
        assertEquals("Last", vm.mainPaywallData.value?.paywall?.name)
        assertNull(vm.subsForPromoPaywall.value)
    }
}
