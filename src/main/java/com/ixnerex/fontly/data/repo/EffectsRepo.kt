/*
 * Keeps effect categories and effects in the local database in step with the remote API, and hands
 * out each effect's image files. Each read method first queues a refresh, then returns the
 * database flow at once. Callers therefore see cached rows right away and newer rows once the
 * refresh inserts them. Refreshes and file lookups share the single-thread repo scope, so they
 * never execute in parallel, though they may interleave at suspension points.
 */
package com.ixnerex.fontly.data.repo

import android.content.Context

import com.ixnerex.commonandroid.content.BaseContentRepo
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.api.EffectsApi
import com.ixnerex.fontly.data.convert.toCategoryEffectDbEntity
import com.ixnerex.fontly.data.convert.toEffectDbEntity
import com.ixnerex.fontly.data.db.effect.DownloadedSquareEffect
import com.ixnerex.fontly.data.db.effect.DownloadedStoryEffect
import com.ixnerex.fontly.data.db.effect.EffectCategoryDbEntity
import com.ixnerex.fontly.data.db.effect.EffectDbEntity
import com.ixnerex.fontly.data.db.effect.EffectsDao

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import com.ixnerex.fontly.data.db.effect.EffectWithFiles
import kotlinx.coroutines.flow.flow

@Singleton
class EffectsRepo @Inject constructor(
    @ApplicationContext val context: Context,
    val effectsDao: EffectsDao,
    val effectsApi: EffectsApi,
    val filesManager: FilesManager
) : BaseContentRepo(context) {

    // Work runs on IO, one task at a time
    private val repoScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1) + CoroutineExceptionHandler { _, _ -> })

    /**
     * Queues a refresh as soon as the singleton is built, before any read call.
     */
    init {
        updateEffectsIfNeeded()
    }

    fun getAllEffects() : Flow<List<EffectDbEntity>> {
        updateEffectsIfNeeded()
        return effectsDao.getAllFilters().toDownloaded()
    }

    fun getAllCategories() : Flow<List<EffectCategoryDbEntity>> {
        updateEffectsIfNeeded()
        return effectsDao.getAllCategories()
    }

    fun getFiltersForCategory(categoryId: Int) : Flow<List<EffectDbEntity>> {
        updateEffectsIfNeeded()
        return effectsDao.getForCategory(categoryId).toDownloaded()
    }

    /**
     * Returns at once. The scope's handler swallows API or DAO exceptions, so a failed refresh
     * leaves the cached rows in place. Because the key is not marked updated, the next read call
     * checks again.
     */
    private fun updateEffectsIfNeeded() {
        repoScope.launch {
            if (
                shouldFirstLoad(EFFECTS_CONTENT_KEY)
                || shouldUpdateResourceByTimeout(EFFECTS_CONTENT_KEY)
            ) {
                loadEffects()
            }
        }
    }

    private suspend fun loadEffects(): Boolean {
        val response = effectsApi.getCategories()

        // Only the categories call's status decides whether the key is marked updated. A null body
        // or failed per-category requests still count as updated.
        if (response.isSuccessful) {
            response.body()?.map { it.toCategoryEffectDbEntity() }?.let { dbCategories ->
                effectsDao.insertAllCategories(dbCategories)

                // Categories are inserted before their effects, and categories are fetched one
                // after another. A failed category response is skipped without stopping the loop.
                for (category in dbCategories) {
                    val filtersResponse = effectsApi.getEffectsForCategory(category.id)
                    if (filtersResponse.isSuccessful) {
                        filtersResponse.body()
                            ?.effects
                            ?.mapNotNull {
                                // Null entries in the effects list are dropped rather than failing
                                // the whole batch.
                                it?.toEffectDbEntity(category.id)
                            }
                            ?.let {
                                effectsDao.insertAll(it)
                            }
                    }
                }
            }

            resourceUpdated(EFFECTS_CONTENT_KEY)
        }

        return response.isSuccessful
    }

    /**
     * The work runs as an async on the repo scope, so it waits behind any refresh already running.
     * Exceptions from the lookup are rethrown to the caller by await.
     */
    suspend fun getEffectFile(effectId: Int, type: EffectFileType): File? {
        return withContext(Dispatchers.IO) {
            repoScope.async {
                getEffectFileInternal(effectId, type)
            }.await()
        }
    }

    /**
     * Returns null when the id is not in the database or the save returns null. The downloaded
     * marker row is inserted only after a successful save, so a failed download is tried again on
     * the next call.
     */
    private suspend fun getEffectFileInternal(effectId: Int, type: EffectFileType): File? {
        val dbEffect = effectsDao.getById(effectId) ?: return null

        val file = when (type) {
            EffectFileType.SQUARE -> {
                if (dbEffect.downloadedSquareEffect != null) {
                    filesManager.getEffectFile(dbEffect.effectDbEntity.id, EffectFileType.SQUARE)
                } else {
                    val file = filesManager.saveEffectPng(
                        dbEffect.effectDbEntity.id,
                        dbEffect.effectDbEntity.squareImageUrl,
                        EffectFileType.SQUARE
                    ) ?: return null
                    effectsDao.insertDownloadedSquareEffect(DownloadedSquareEffect(dbEffect.effectDbEntity.id))
                    file
                }
            }

            EffectFileType.STORY -> {
                if (dbEffect.downloadedStoryEffect != null) {
                    filesManager.getEffectFile(dbEffect.effectDbEntity.id, EffectFileType.STORY)
                } else {
                    val file = filesManager.saveEffectPng(
                        dbEffect.effectDbEntity.id,
                        dbEffect.effectDbEntity.storyImageUrl,
                        EffectFileType.STORY
                    ) ?: return null
                    effectsDao.insertDownloadedStoryEffect(DownloadedStoryEffect(dbEffect.effectDbEntity.id))
                    file
                }
            }
        }

        return file
    }

    companion object {
        /**
         * The same key drives the first-load and timeout checks and the update mark, so all three
         * refer to one stored record.
         */
        val EFFECTS_CONTENT_KEY = "EFFECTS_CONTENT_KEY"
    }
}

/**
 * Each list from the source flow goes to DownloadedEffectsCollector, which emits into this flow's
 * downstream. The conversion to EffectDbEntity lists therefore happens in that collector.
 */
fun Flow<List<EffectWithFiles>>.toDownloaded(): Flow<List<EffectDbEntity>> {
    return flow {
        this@toDownloaded.collect(DownloadedEffectsCollector(downstream = this))
    }
}
