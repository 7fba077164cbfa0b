// Stand-in for Google's User Messaging Platform (consent) SDK, com.google.android.ump, which is not
// served on Maven Central and needs Google's servers. With no server to ask, a consent-info update
// fails and no consent form is ever loaded or shown. Only the members the app calls.
package com.google.android.ump

import android.app.Activity
import android.content.Context

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var tagForUnderAgeOfConsent = false
        fun setTagForUnderAgeOfConsent(value: Boolean): Builder = apply { tagForUnderAgeOfConsent = value }
        fun build() = ConsentRequestParameters(tagForUnderAgeOfConsent)
    }
}

class ConsentInformation internal constructor() {
    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(error: FormError) }

    /**
     * Always UNKNOWN, unlike the SDK, which reports the status saved by the last successful
     * update.
     */
    val consentStatus: Int get() = ConsentStatus.UNKNOWN
    val isConsentFormAvailable: Boolean get() = false

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    ) {
        // Fails at once, before returning and without reading params; the SDK answers later, after
        // asking its server.
        onFailure.onConsentInfoUpdateFailure(FormError(2, "no consent server"))
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(error: FormError?) }
    fun show(activity: Activity, listener: OnConsentFormDismissedListener)
}

object UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener { fun onConsentFormLoadSuccess(form: ConsentForm) }
    fun interface OnConsentFormLoadFailureListener { fun onConsentFormLoadFailure(error: FormError) }

    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    @JvmStatic
    fun loadConsentForm(
        activity: Activity,
        onSuccess: OnConsentFormLoadSuccessListener,
        onFailure: OnConsentFormLoadFailureListener,
    ) {
        onFailure.onConsentFormLoadFailure(FormError(2, "no consent server"))
    }
}
