package com.garlero.apphudbuy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.apphud.sdk.ApphudPurchaseResult
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl
import com.garlero.apphudbuy.domain.GarleroOneTimePurchaseOfferDetails
import com.garlero.apphudbuy.domain.GarleroPricingPhase
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl
import com.garlero.apphudbuy.extensions.getDefaultSelectedOffer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.fontly.ui.buy.BuyModule
import com.ixnerex.fontly.ui.buy.FontlyBillingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallPurchaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun product(id: String) = ApphudProduct(id, id, id, "play_store", null, null, null, null, null, null)

    private fun offer(token: String, period: String) = GarleroSubscriptionOfferDetails(
        listOf(GarleroPricingPhase(0, period, null, 4_990_000, "USD")), emptyList(), null, null, token
    )

    @Test
    fun paywallPreselectsTheNamedProductElseTheFirstSubscriptionElseOneTime() {
        val paywall = ApphudPaywall("id", "Last", "last", false, null, emptyList(), null, null, null, null, null)
        val month = product("month")
        val year = product("year")
        val lifetime = product("lifetime")
        val oneTime = mapOf(lifetime to listOf(GarleroOneTimePurchaseOfferDetails("", null, 58_700_000, "USD")))
        val subs = mapOf(month to listOf(offer("m", "P1M")), year to listOf(offer("y", "P1Y")))

        val named = PayWallData(subs, oneTime, paywall, defaultSelectedProductId = "year").getDefaultSelectedOffer()
        assertEquals(year to "y", named?.product to named?.subsOffer?.offerToken)
        assertEquals(month, PayWallData(subs, oneTime, paywall, defaultSelectedProductId = "x").getDefaultSelectedOffer()?.product)
        val lifetimeOnly = PayWallData(emptyMap(), oneTime, paywall).getDefaultSelectedOffer()
        assertEquals(lifetime, lifetimeOnly?.product)
        assertFalse(lifetimeOnly!!.isSubs())
        assertEquals("\$58.70", lifetimeOnly.oneTimeOffer?.formattedPriceWithCurrency())
        assertNull(PayWallData(emptyMap(), emptyMap(), paywall).getDefaultSelectedOffer())
    }

    @Test
    fun purchaseWithoutAStoreLeavesTheUserUnpaid() {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
        )
        val buyNowModule = BuyNowModule()
        val wrapper = buyNowModule.getWrapper(ApphudWrapperImpl(context))
        wrapper.init(context, "test_key", false)
        val vm = ApphudBillingViewModel(
            context, BuyModule().provideBillingConfig(FontlyBillingConfig(RemoteConfigImplOpen())), wrapper,
            buyNowModule.getConverter(ApphudPaywalltoPaywallDataConverterImpl())
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: ApphudPurchaseResult? = null
        vm.purchase(activity, product("month")) { result = it }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(vm.userPremium.value)
        result?.let { assertNotNull(it.error) }
    }
}
