/*
 * Counts the free uses of a premium feature the user has taken, and grants another only while that
 * count is below the remote-config limit. The count is saved on the app, so it survives restarts.
 */
package com.garlero.apphudbuy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixnerex.commonandroid.utils.readInt
import com.ixnerex.commonandroid.utils.saveInt
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class FreeDownloadVM @Inject constructor(app: Application, val adsConfig: FreeFeatureUsageConfig) :
    AndroidViewModel(app) {

    companion object {
        const val KEY_FIRST_FREE_USED = "KEY_FIRST_FREE_USED"
    }

    // 0 until remote config answers, so no free pass is given before then.
    private val freeUsagesCount = adsConfig.freeUsagesCount().stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Read once at construction; afterwards the check compares against this field, not against
     * storage.
     */
    var freeUsed = app.readInt(KEY_FIRST_FREE_USED, 0)

    /**
     * True while fewer free passes than the configured count were used; each pass is saved.
     */
    fun checkBuypathDueToFirstNFreeDownloads(): Boolean {
        return if (freeUsed < freeUsagesCount.value) {
            // The pre-increment saves the new count: with 0 used of 3 allowed, it stores 1 and
            // grants the use.
            getApplication<Application>().saveInt(KEY_FIRST_FREE_USED, ++freeUsed)
            true
        } else {
            false
        }
    }
}
