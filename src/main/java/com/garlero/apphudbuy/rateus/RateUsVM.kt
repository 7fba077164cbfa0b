/*
 * A view model that exposes the shared rate-us requests and remembers under the key Rated whether
 * the app was rated. rateUsVm() fetches it from the view's ViewModelStoreOwner.
 */
package com.garlero.apphudbuy.rateus

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ixnerex.commonandroid.utils.readBoolean
import com.ixnerex.commonandroid.utils.saveBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RateUsVM @Inject constructor(
    app: Application,
    rateUsTrigger: RateUsTrigger,
) : AndroidViewModel(app) {

    /**
     * Every instance gets the same requests, since they come from the singleton trigger.
     */
    val showRateUsFlow: Flow<Boolean> = rateUsTrigger.rateUsFlow()

    private val ratedKey = "Rated"

    fun setAppRated() {
        getApplication<Application>().saveBoolean(ratedKey, true)
    }

    /**
     * False until setAppRated has run once.
     */
    fun isAppRated() = getApplication<Application>().readBoolean(ratedKey, false)
}

@Composable
fun rateUsVm(): RateUsVM {
    // Throws IllegalStateException when the view tree has no owner. Composables under one owner
    // share one instance.
    val owner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner())
    return hiltViewModel<RateUsVM>(owner)
}
