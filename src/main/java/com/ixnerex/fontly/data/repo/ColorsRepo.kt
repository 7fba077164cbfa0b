/*
 * Serves color entities from the local DAO flow and refreshes them from the network API in the
 * background. Construction and every getColors call launch a refresh on an IO scope. A mutex
 * serializes these refreshes, and the base class's first-load and timeout checks decide whether a
 * fetch actually runs.
 */
package com.ixnerex.fontly.data.repo

import android.content.Context
import com.ixnerex.commonandroid.content.BaseContentRepo
import com.ixnerex.fontly.data.api.ColorsApi
import com.ixnerex.fontly.data.convert.toColorEntity
import com.ixnerex.fontly.data.db.colors.ColorsDao
import com.ixnerex.fontly.data.db.colors.model.ColorEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class ColorsRepo @Inject constructor(
    @ApplicationContext val context: Context,
    val colorsDao: ColorsDao,
    val colorsApi: ColorsApi
) : BaseContentRepo(context) {

    /**
     * The supervisor job and empty exception handler keep one failed refresh from cancelling the
     * scope or crashing, so its exception is ignored.
     */
    private val repoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    private val updateColorsMutex = Mutex()

    init {
        updateColorsIfNeeded()
    }

    fun getColors(): Flow<List<ColorEntity>> {
        updateColorsIfNeeded()

        return colorsDao.getColors()
    }

    private fun updateColorsIfNeeded() {
        repoScope.launch {
            // Holding the lock across the check and the fetch keeps refreshes from overlapping.
            updateColorsMutex.withLock {
                if (shouldFirstLoad(COLORS_CONTENT_KEY) || shouldUpdateResourceByTimeout(COLORS_CONTENT_KEY)) {
                    loadColors()
                }
            }
        }
    }

    private suspend fun loadColors(): Boolean {
        val colorsResponse = colorsApi.getColors()

        if (colorsResponse.isSuccessful) {
            colorsResponse.body()?.data?.results?.let {
                colorsDao.insertAllColors(it.map { colorDto -> colorDto.toColorEntity() })
            }
            // The resource is marked updated on any successful response, even when the body holds
            // no results.
            resourceUpdated(COLORS_CONTENT_KEY)
        }

        return colorsResponse.isSuccessful
    }

    companion object {
        val COLORS_CONTENT_KEY = "COLORS_CONTENT_KEY"
    }
}
