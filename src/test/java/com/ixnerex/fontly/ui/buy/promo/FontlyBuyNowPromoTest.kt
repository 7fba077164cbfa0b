package com.ixnerex.fontly.ui.buy.promo

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.garlero.apphudbuy.ApphudBillingViewModel
import com.garlero.apphudbuy.BuyNowModule
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixnerex.commonandroid.utils.LocalActivity
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.fontly.ui.buy.BuyModule
import com.ixnerex.fontly.ui.buy.FontlyBillingConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The promo paywall over ApphudBillingViewModel, built as the Dagger component builds it, with no store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontlyBuyNowPromoTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun purchaseWithoutAStoreLeavesTheUserUnpaidAndCloseLeaves() {
        val context = compose.activity.applicationContext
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
        // billingVm() finds the VM already in the view tree's store
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore().also {
                ViewModelProvider(it, viewModelFactory { initializer { vm } })[ApphudBillingViewModel::class.java]
            }
        }
        var purchased = false
        var closed = false
        // the offer's countdown ticks for an hour: frames are advanced by hand
        compose.mainClock.autoAdvance = false
        compose.setContent {
            LocalView.current.setViewTreeViewModelStoreOwner(owner)
            CompositionLocalProvider(LocalActivity provides compose.activity) {
                FontlyBuyNowPromo(onPurchased = { purchased = true }, onClose = { closed = true })
            }
        }

        compose.onNodeWithText("Activate discount").performClick()
        compose.waitForIdle()
        assertFalse(purchased)
        assertFalse(vm.userPremium.value)

        compose.onNodeWithContentDescription("Close icon").performClick()
        assertTrue(closed)
        owner.viewModelStore.clear()
    }
}
