/*
 * Serves sticker categories and stickers from the local database while refreshing it from the
 * sticker API in the background. Read methods return database flows at once and launch a refresh
 * on repoScope. Refreshes run one at a time under updateMutex and mark their content key after a
 * successful response. Id lookups read the cache first and fetch only missing ids from the API,
 * storing them before returning. Usage tracking posts to the API without waiting, and favourites
 * change the starred-category table.
 */
package com.garlero.staticsticker.data.repo

import android.content.Context
import com.garlero.staticsticker.core.entity.StickerCategoryEntity
import com.garlero.staticsticker.core.entity.StickerEntity
import com.garlero.staticsticker.core.repo.StickerContentRepo
import com.garlero.staticsticker.data.api.StickerApi
import com.garlero.staticsticker.data.api.dto.sticker.TrackStickerUsedRequest
import com.garlero.staticsticker.data.convert.toStickerCategoryDbEntity
import com.garlero.staticsticker.data.convert.toStickerCategoryEntity
import com.garlero.staticsticker.data.convert.toStickerDbEntity
import com.garlero.staticsticker.data.convert.toStickerEntity
import com.garlero.staticsticker.data.db.StickerDao
import com.garlero.staticsticker.data.db.model.sticker.StarredStickerCategory
import com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity
import com.ixnerex.commonandroid.content.BaseContentRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class StickerContentRepoImpl @Inject constructor(
    @ApplicationContext val context: Context,
    val api: StickerApi,
    val dao: StickerDao
) : BaseContentRepo(context), StickerContentRepo {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the empty handler
     * drops uncaught exceptions, so a failing network call in a refresh or tracking request ends
     * silently instead of crashing.
     */
    private val repoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    /**
     * Shared by category and sticker refreshes, so at most one refresh of either kind runs at a
     * time.
     */
    private val updateMutex = Mutex()

    override fun getStickerCategories(): Flow<List<StickerCategoryEntity>> {
        // Starts the refresh without waiting, so the flow below first delivers whatever is already
        // cached.
        updateCategoriesIfNeeded()
        return dao.getAllStickerCategories().map { categories ->
            categories.map { toStickerCategoryEntity(it) }
        }
    }

    override fun trackStickerCategoryUsed(categoryId: Int) {
        val request = TrackStickerUsedRequest(
            type = "StickerCategory",
            id = categoryId
        )
        // Fire-and-forget: this method returns before the request is sent, and the response is
        // ignored.
        repoScope.launch {
            api.trackStickerUsed(request)
        }
    }

    override fun getStickerByPath(imageUrl: String): Flow<StickerEntity?> {
        return StickerByPathFlow(dao.getStickerByPath(imageUrl))
    }

    override fun trackStickerUsed(stickerId: Int) {
        val request = TrackStickerUsedRequest(
            type = "Sticker",
            id = stickerId
        )
        repoScope.launch {
            api.trackStickerUsed(request)
        }

    }

    /**
     * Derived from the full category list, so each emission scans every category and gives null
     * when none has the id.
     */
    override fun getStickerCategory(categoryId: Int): Flow<StickerCategoryEntity?> {
        // todo не оптимально! нужен отдельный запрос в базу
        return getStickerCategories().map { categories ->
            categories.firstOrNull { it.id == categoryId }
        }
    }

    private fun updateCategoriesIfNeeded() {
        repoScope.launch {
            // The check and the load both run under the lock, so a concurrent caller's check waits
            // until the current load has finished.
            updateMutex.withLock {
                if (shouldFirstLoad(CATEGORIES_CONTENT_KEY)
                    || shouldUpdateResourceByTimeout(CATEGORIES_CONTENT_KEY)
                ) {
                    loadCategories()
                }
            }
        }
    }

    private suspend fun loadCategories() {
        val response = api.getStickerCategories()
        if (response.isSuccessful) {
            response.body()?.map { toStickerCategoryDbEntity(it) }?.let {
                dao.insertAllStickerCategories(it)
            }
            // Marked as updated on any successful response, even when the body is null and nothing
            // was inserted; a failed response leaves the key unmarked.
            resourceUpdated(CATEGORIES_CONTENT_KEY)
        }
    }

    private fun updateStickersIfNeeded(categoryId: Int) {
        repoScope.launch {
            updateMutex.withLock {
                // Each category gets its own key, for example category 7 gives
                // STIKERS_CONTENT_KEY_7, so categories are checked and refreshed independently.
                val contentKey = "${STIKERS_CONTENT_KEY}_$categoryId"
                if (shouldFirstLoad(contentKey) || shouldUpdateResourceByTimeout(contentKey)) {
                    loadStickers(categoryId)
                }
            }
        }
    }

    private suspend fun loadStickers(categoryId: Int) {
        val response = api.getStickersFromCategory(categoryId)
        if (response.isSuccessful) {
            response.body()?.stickers?.map { toStickerDbEntity(it, categoryId) }?.let {
                dao.insertAllStickers(it)
            }
            resourceUpdated("${STIKERS_CONTENT_KEY}_$categoryId")
        }
    }

    override fun getStickersForCategory(categoryId: Int): Flow<List<StickerEntity>> {
        updateStickersIfNeeded(categoryId)
        return dao.getStickersForCategory(categoryId).map { stickers ->
            stickers.map { toStickerEntity(it) }
        }
    }

    override suspend fun addToFavourites(categoryId: Int) {
        dao.insertStarredStickerCategory(StarredStickerCategory(id = categoryId))
    }

    override suspend fun removeFromFavourites(categoryId: Int) {
        dao.deleteStarredStickerCategory(StarredStickerCategory(id = categoryId))
    }

    override fun getStickerById(stickerId: Int): Flow<StickerEntity?> {
        return flow {
            emit(getStickerByIdSync(stickerId))
        }
    }

    private suspend fun getStickerByIdSync(stickerId: Int): StickerEntity? {
        // A cached row returns early through also; only a missing row reaches the API fallback.
        dao.getStickerById(stickerId).firstOrNull()
            ?.let { toStickerEntity(it) }
            ?.also { return it }

        // Fall back to API when not cached
        return withContext(Dispatchers.IO) {
            loadStickersByIds(listOf(stickerId)).firstOrNull { it.id == stickerId }
                ?.let { toStickerEntity(it) }
        }
    }

    override suspend fun getStickersByIds(stickerIds: List<Int>): List<StickerEntity> {
        val cached = dao.getStickersByIds(stickerIds).map { toStickerEntity(it) }
        val cachedIds = cached.map { it.id }.toSet()
        // Example: ids [1, 2, 3] with 1 and 3 cached leave missing {2}; duplicate ids collapse
        // because subtract returns a set.
        val missing = stickerIds.subtract(cachedIds)

        if (missing.isEmpty()) return cached

        // Fall back to API for missing stickers
        return withContext(Dispatchers.IO) {
            val loaded = loadStickersByIds(missing.toList()).map { toStickerEntity(it) }
            // Cached stickers come first and fetched ones after, so the result need not follow the
            // order of stickerIds, and ids the API does not return are simply absent.
            cached + loaded
        }
    }

    private suspend fun loadStickersByIds(ids: List<Int>): List<StickerDbEntity> {
        val response = api.getStickersByIds(ids)
        if (!response.isSuccessful) return emptyList()

        // Fetched stickers are stored with category id -1; a failed response or a null body gives
        // an empty list without touching the database.
        val dbEntities = response.body()?.map { toStickerDbEntity(it, categoryId = -1) }
            ?: return emptyList()
        dao.insertAllStickers(dbEntities)
        return dbEntities
    }

    companion object {
        val CATEGORIES_CONTENT_KEY = "CATEGORIES_CONTENT_KEY"
        val STIKERS_CONTENT_KEY = "STIKERS_CONTENT_KEY"
    }
}
