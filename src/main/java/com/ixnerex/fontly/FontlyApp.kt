/*
 * Sets up the Hilt-injected application and its third-party SDKs. onCreate only seeds bundled
 * content, and the SDK setup is deferred to initSdks, which needs an Activity and runs only when
 * some caller invokes it. Inside initSdks, Apphud is initialized first because its user id is read
 * right away and passed to OneSignal, and is later used as the Firebase user id. AppsFlyer and
 * Firebase then report their attribution identifiers back to Apphud. Last, the global analytics
 * tracker is installed and custom templates are updated.
 */
package com.ixnerex.fontly

import android.app.Activity
import android.util.Log
import com.amplitude.api.Amplitude
import com.apphud.sdk.Apphud
import com.apphud.sdk.ApphudAttributionData
import com.apphud.sdk.ApphudAttributionProvider
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import com.garlero.core.analytics.AnalyticsTracker
import com.garlero.customtemplates.CustomTemplatesRepo
import com.garlero.engine.RenderCore
import com.garlero.onesignal.OneSignalWrapper
import com.ixnerex.commonandroid.events.AnalyticsTrackerImpl
import com.ixnerex.fontly.data.BundledContentInitializer
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class FontlyApp : Hilt_FontlyApp() {

    @Inject
    lateinit var oneSignalWrapper: OneSignalWrapper

    @Inject
    lateinit var apphudWrapper: ApphudWrapper

    @Inject
    lateinit var customTemplatesRepo: CustomTemplatesRepo

    @Inject
    lateinit var bundledContentInitializer: BundledContentInitializer

    companion object {
        const val LOG_TAG = "APP"
        private const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
    }


    private var firebaseAnalytics: FirebaseAnalytics? = null
    override fun onCreate() {
        // The @Inject fields are only populated during super.onCreate(), so
        // bundledContentInitializer must not be touched before this call.
        super.onCreate()
        Log.d("TYESTFINGGGGG", "onCreate: ")
        bundledContentInitializer.initialize()
    }

    /**
     * Each call runs every SDK initialization again, since nothing here records whether setup has
     * already happened.
     */
    fun initSdks(activity: Activity) {
        // Initialize Garlero RenderCore
        RenderCore.initialize(this)

        firebaseAnalytics = Firebase.analytics
        apphudWrapper.init(
            activity,
            "YOUR_APPHUD_API_KEY",
            false
        )
        // This is read after apphudWrapper.init so it reflects the Apphud SDK that was just set
        // up.
        val apphudUserId = Apphud.userId()
        oneSignalWrapper.initOneSignal(
            ONESIGNAL_APP_ID,
            apphudUserId,
            getString(com.ixnerex.localize.R.string.app_name_fontly)
        )
        initAppsFlyer()
        initAmplitude()
        initFirebaseAnalytics()

        // Initialize AnalyticsTracker with our implementation
        AnalyticsTracker.setInstance(AnalyticsTrackerImpl())

        customTemplatesRepo.update()
    }

    /**
     * Grants all four consent types and sets the Apphud id as the Firebase user id. The app
     * instance id arrives asynchronously, so the Firebase attribution reaches Apphud only after
     * initSdks has returned.
     */
    private fun initFirebaseAnalytics() {
        val consentMap = mapOf(
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
            FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
            FirebaseAnalytics.ConsentType.AD_USER_DATA to FirebaseAnalytics.ConsentStatus.GRANTED,
            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to FirebaseAnalytics.ConsentStatus.GRANTED
        )
        Firebase.analytics.setConsent(consentMap)
        Firebase.analytics.setUserId(Apphud.userId())
        Firebase.analytics.appInstanceId.addOnSuccessListener { id ->
            Apphud.setAttribution(
                ApphudAttributionData(emptyMap()),
                ApphudAttributionProvider.FIREBASE,
                id
            )
        }.addOnFailureListener {

        }.addOnCanceledListener {

        }


    }

    private fun initAmplitude() {
        val amplitude =
            Amplitude.getInstance().initialize(applicationContext, "YOUR_AMPLITUDE_API_KEY")
        // Registers with the Application so that Amplitude tracks sessions as the app moves
        // between foreground and background.
        amplitude.enableForegroundTracking(this)
    }

    private fun initAppsFlyer() {
        val conversionListener = object : AppsFlyerConversionListener {

            // A null payload becomes an empty map, so Apphud still receives the AppsFlyer UID.
            // Each key/value pair is then logged.
            override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                val appsFlyerUid: String? =
                    AppsFlyerLib.getInstance().getAppsFlyerUID(this@FontlyApp);
                Apphud.setAttribution(
                    ApphudAttributionData(conversionData ?: emptyMap()),
                    ApphudAttributionProvider.APPSFLYER,
                    appsFlyerUid
                )
                conversionData?.forEach { (key, value) ->
                    Log.d(LOG_TAG, "onConversionDataSuccess: $key = $value");
                }
            }

            // Even when conversion fails, Apphud is still given the AppsFlyer UID, with empty
            // attribution data.
            override fun onConversionDataFail(errorMessage: String?) {
                val appsFlyerUid: String? =
                    AppsFlyerLib.getInstance().getAppsFlyerUID(this@FontlyApp);
                Apphud.setAttribution(
                    ApphudAttributionData(emptyMap()),
                    ApphudAttributionProvider.APPSFLYER,
                    appsFlyerUid
                )
                errorMessage?.forEach {
                    Log.d(LOG_TAG, "onConversionDataFail: $errorMessage");
                }
            }

            // Deep-link attribution data is only logged, never forwarded to Apphud.
            override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                attributionData?.forEach {
                    Log.d(LOG_TAG, "onAppOpen_attribute: ${it.key} = ${it.value}")
                }
            }


            override fun onAttributionFailure(errorMessage: String?) {
                Log.e(LOG_TAG, "error onAttributionFailure :  $errorMessage")
            }
        }

        // init registers the conversion listener, and start must follow it for tracking and those
        // callbacks to begin.
        AppsFlyerLib
            .getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this)
        AppsFlyerLib.getInstance().start(this)
    }
}
