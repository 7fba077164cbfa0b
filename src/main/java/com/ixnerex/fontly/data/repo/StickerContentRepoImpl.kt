/*
 * Serves sticker categories and stickers as flows read from the local dao, while refreshing the
 * stored rows from the network in the background. Each category or per-category sticker read
 * launches a refresh job. Under a shared mutex, that job checks whether the table is empty or the
 * base class reports the resource as due, then fetches, converts, inserts and marks the resource
 * updated. Favourites are separate starred rows, and category reads turn them into the isFavourite
 * flag.
 */
package com.ixnerex.fontly.data.repo

import com.ixnerex.fontly.core.entity.StickerCategoryEntity
import com.ixnerex.fontly.core.entity.StickerEntity
import com.ixnerex.fontly.core.repo.StickerContentRepo
import com.ixnerex.fontly.data.api.StickerApi
import com.ixnerex.fontly.data.convert.toStickerCategoryDbEntity
import com.ixnerex.fontly.data.convert.toStickerCategoryEntity
import com.ixnerex.fontly.data.convert.toStickerDbEntity
import com.ixnerex.fontly.data.convert.toStickerEntity
import com.ixnerex.fontly.data.db.StickerDao
import com.ixnerex.fontly.data.db.model.sticker.StarredStickerCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StickerContentRepoImpl @Inject constructor(
    val api: StickerApi,
    val dao: StickerDao,
) : BaseContentRepo(), StickerContentRepo {

    companion object {
        val CATEGORIES_CONTENT_KEY = "CATEGORIES_CONTENT_KEY"
        val STIKERS_CONTENT_KEY = "STIKERS_CONTENT_KEY"
    }

    /**
     * The scope has its own Job, so launched refreshes are not tied to any caller's lifetime.
     */
    private val repoScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * One mutex serves both category and sticker refreshes, so refreshes never overlap. A second
     * call waiting behind the first sees its inserted rows, and its emptiness check fails.
     */
    private val updateMutex = Mutex()

    override fun getStickerCategories(): Flow<List<StickerCategoryEntity>> {

        // The refresh is launched and not awaited, so the flow is returned at once.
        updateCategoriesIfNeeded()

        return dao.getAllStickerCategories().map { starredStickerCategories ->
            starredStickerCategories.map {
                // A category counts as a favourite exactly when the joined starred row is present.
                it.stickerCategoryDbEntity.toStickerCategoryEntity(
                    isFavourite = it.starredStickerCategory != null
                )
            }

        }
    }

    /**
     * Goes through getStickerCategories, so it also launches a category refresh. It emits null
     * when no stored category has the id.
     */
    override fun getStickerCategory(categoryId: Int): Flow<StickerCategoryEntity?> {
        return getStickerCategories().map { list ->
            list.firstOrNull { it.id == categoryId }
        }
    }

    private fun updateCategoriesIfNeeded() {
        repoScope.launch {
            updateMutex.withLock {
                val oneStickerCategory = dao.getOneStickerCategory()
                // Only one row is fetched, just to test whether any exist.
                if (oneStickerCategory.isEmpty() || shouldForceUpdateResource(CATEGORIES_CONTENT_KEY)) {
                    // Only IOException is caught; any other exception escapes the launched job.
                    try { loadCategories() } catch (e: IOException) { }
                }
            }
        }
    }

    private suspend fun loadCategories() {
        val response = api.getStickerCategories()
        if (response.isSuccessful) {

            response.body()?.map {
                it.toStickerCategoryDbEntity()
            }?.let { dbEntities ->
                dao.insertAllStickerCategories(dbEntities)
            }

            // Marked updated whenever the response succeeds, even if the body was null and nothing
            // was inserted.
            resourceUpdated(CATEGORIES_CONTENT_KEY)
        }
    }

    private fun updateStickersIfNeeded(categoryId: Int) {
        repoScope.launch {
            updateMutex.withLock {
                val oneStickerForCategory = dao.getOneStickerForCategory(categoryId)
                // The key is per category: for id 7 it becomes "STIKERS_CONTENT_KEY_7".
                if (oneStickerForCategory.isEmpty() || shouldForceUpdateResource(STIKERS_CONTENT_KEY + "_${categoryId}")) {
                    try { loadStickers(categoryId) } catch (e: IOException) { }
                }
            }
        }
    }

    private suspend fun loadStickers(categoryId: Int) {
        val response = api.getStickersFromCategory(categoryId)
        if (response.isSuccessful) {
            response.body()?.stickers?.map {
                // Stickers are stored under the requested category id.
                it.toStickerDbEntity(categoryId)
            }?.let {
                dao.insertAllStickers(it)
            }

            resourceUpdated(STIKERS_CONTENT_KEY + "_${categoryId}")
        }
    }

    override fun getStickersForCategory(categoryId: Int): Flow<List<StickerEntity>> {
        updateStickersIfNeeded(categoryId)
        return dao.getStickersForCategory(categoryId)
            .map { list ->
                list.map { dbSticker -> dbSticker.toStickerEntity() }
            }
    }

    override suspend fun addToFavourites(categoryId: Int) {
        dao.insertStarredStickerCategory(StarredStickerCategory(categoryId))
    }

    override suspend fun removeFromFavourites(categoryId: Int) {
        dao.deleteStarredStickerCategory(StarredStickerCategory(categoryId))
    }

    /**
     * Unlike the other reads, this one launches no refresh. It emits null when no stored sticker
     * has the id.
     */
    override fun getStickerById(stickerId: Int): Flow<StickerEntity?> {
        return dao.getStickerById(stickerId).map { dbSticker ->
            dbSticker?.toStickerEntity()
        }
    }
}
