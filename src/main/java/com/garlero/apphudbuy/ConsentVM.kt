/*
 * Runs the Google User Messaging Platform consent flow. initConsent refreshes consent information
 * and, if a form is available, loads it; showConsentDialogIfNeeded later shows that loaded form.
 * The consent status and the form's availability are copied into two StateFlows, and
 * needShowConsentDialog combines them for the UI. initConsent must run first, or the form is still
 * null and nothing is shown.
 */
package com.garlero.apphudbuy

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ConsentVM @Inject constructor(
    app: Application,
) :
    AndroidViewModel(app) {
    /**
     * Set only by a successful form load; if loading fails it stays null.
     */
    private var consentForm: ConsentForm? = null

    private val _consentStatus = MutableStateFlow(ConsentInformation.ConsentStatus.UNKNOWN)
    private val _consentFormAvailable = MutableStateFlow(false)
    /**
     * True only when the copied status is REQUIRED and a form has loaded; after the dialog closes,
     * the refreshed status can leave REQUIRED while the availability flag stays true.
     */
    val needShowConsentDialog: StateFlow<Boolean> = combine(_consentStatus, _consentFormAvailable) { status, available ->
        status == ConsentInformation.ConsentStatus.REQUIRED && available
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val consentInfo = UserMessagingPlatform.getConsentInformation(app)

    fun initConsent(activity: Activity) {
        Log.d(TAG, "init consent status = ${consentInfo.consentStatus}")
        // The request does not tag the user as under the age of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            {
                // The status is pushed before the form loads, so the combined flag stays false
                // until the load also succeeds.
                _consentStatus.tryEmit(consentInfo.consentStatus)
                Log.d(TAG, "requestConsentInfoUpdate success status = ${consentInfo.consentStatus}")
                Log.d(TAG, "requestConsentInfoUpdate consentInfo.isConsentFormAvailable = ${consentInfo.isConsentFormAvailable}")
                if (consentInfo.isConsentFormAvailable) {
                    loadForm(activity)
                }
            },
            {
                // Errors are only logged; both flows keep their previous values, so no dialog is
                // requested.
                Log.d(TAG, "requestConsentInfoUpdate error $it")
            })

    }

    private fun loadForm(activity: Activity) {
        UserMessagingPlatform.loadConsentForm(
            activity,
            {
                consentForm = it
                _consentFormAvailable.tryEmit(true)
                Log.d(TAG, "loading form success")
            },
            {
                Log.d(TAG, "loading form error $it")

            })
    }

    fun showConsentDialogIfNeeded(activity: Activity) {
        // Checks the live SDK status rather than the flow, and does nothing if the form has not
        // loaded yet.
        if (consentInfo.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm?.show(activity) {
                Log.d(TAG, "consentDialog result error =  ${it?.message}")
                Log.d(TAG, "consentDialog result =  ${consentInfo.consentStatus}")
                // Re-reading the status after the dialog is dismissed lets needShowConsentDialog
                // fall to false once consent is no longer required.
                _consentStatus.tryEmit(consentInfo.consentStatus)

            }
        }
    }

    companion object {
        const val TAG = "ConsentVM"
    }
}
