/*
 * Exposes the rate-us trigger flow to the UI and records whether the app was rated under the
 * "Rated" key via the app's save and read helpers.
 */
package com.ixnerex.buy

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.ixnerex.commonandroid.utils.readBoolean
import com.ixnerex.commonandroid.utils.saveBoolean

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class RateUsVM @Inject constructor(app: Application,
    private val rateUsTrigger: RateUsTrigger) : AndroidViewModel(app) {

    val showRateUsFlow: Flow<Boolean> = rateUsTrigger.rateUsFlow()
    private val ratedKey = "Rated"

    fun setAppRated() {
        getApplication<Application>().saveBoolean(ratedKey, true)
    }

    /**
     * Passes false as the default, so a user with nothing saved counts as not rated.
     */
    fun isAppRated() = getApplication<Application>().readBoolean(ratedKey, false)

}
