/*
 * Serves background categories from Room and refreshes them from the API in the background. Each
 * read of backGrounds returns the DAO's live query at once and also launches a refresh on a
 * private IO scope. The refresh goes ahead only when BaseContentRepo reports a first load or an
 * expired timeout for the key. A mutex makes concurrent refreshes run one after another.
 */
package com.ixnerex.backgrounds.data.repo

import android.content.Context
import com.ixnerex.backgrounds.core.BackgroundCategoryEntity
import com.ixnerex.backgrounds.core.BackgroundContentRepo
import com.ixnerex.backgrounds.data.api.BackgroundApi
import com.ixnerex.backgrounds.data.convert.toBackgroundCategoryDbEntity
import com.ixnerex.backgrounds.data.convert.toBackgroundCategoryEntity
import com.ixnerex.backgrounds.data.db.BackgroundDao
import com.ixnerex.commonandroid.content.BaseContentRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The background categories are kept in the database; they are loaded from the server the first
 * time and again once a day. A failed load is tried again at the next read.
 */
@Singleton
class BackgroundContentRepoImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val api: BackgroundApi,
    private val dao: BackgroundDao,
) : BaseContentRepo(context), BackgroundContentRepo {

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later reads can still
     * launch refreshes.
     */
    private val repoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val updateMutex = Mutex()

    override val backGrounds: Flow<List<BackgroundCategoryEntity>>
        get() {
            updateIfNeeded()
            return dao.getAll().map { list -> list.map { it.toBackgroundCategoryEntity() } }
        }

    private fun updateIfNeeded() {
        repoScope.launch {
            // Reads that arrive together queue here, and each one re-checks the condition after
            // the previous refresh finishes.
            updateMutex.withLock {
                if (shouldFirstLoad(BACKGROUNDS_CONTENT_KEY) || shouldUpdateResourceByTimeout(BACKGROUNDS_CONTENT_KEY)) {
                    // A thrown network error ends the refresh without calling resourceUpdated, so
                    // the next read tries again; an HTTP error status is likewise left unrecorded.
                    val response = runCatching { api.getBackgrounds() }.getOrNull() ?: return@launch
                    if (response.isSuccessful) {
                        // A successful response without a body still counts as updated and leaves
                        // the stored rows untouched.
                        response.body()?.let { dao.insertAllBackGround(it.map { item -> item.toBackgroundCategoryDbEntity() }) }
                        resourceUpdated(BACKGROUNDS_CONTENT_KEY)
                    }
                }
            }
        }
    }

    companion object {
        const val BACKGROUNDS_CONTENT_KEY = "BACKGROUNDS_CONTENT_KEY"
    }
}
