/*
 * Keeps filters and categories in the local database in step with the remote API and exposes them
 * as flows. The constructor and each getter queue a background check on a one-at-a-time IO scope.
 * That check fetches only when the base repo's first-load or timeout check for the filters key
 * passes. A fetch writes filters, then categories, marks the resource updated and downloads images
 * for filters with no cached record. Filter flows list only filters whose file is recorded as
 * downloaded, with the local path filled in.
 */
package com.ixnerex.fontly.data.repo

import android.content.Context
import com.ixnerex.commonandroid.content.BaseContentRepo
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.api.FiltersApi
import com.ixnerex.fontly.data.convert.toCategoryFilterDbEntity
import com.ixnerex.fontly.data.convert.toFilterDbEntity
import com.ixnerex.fontly.data.db.filters.DownloadedFilter
import com.ixnerex.fontly.data.db.filters.FilterCategoryDbEntity
import com.ixnerex.fontly.data.db.filters.FilterDbEntity
import com.ixnerex.fontly.data.db.filters.FiltersDao
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.ixnerex.fontly.data.db.filters.FilterWithFile
import kotlinx.coroutines.flow.map

@Singleton
class FiltersRepo @Inject constructor(
    @ApplicationContext val context: Context,
    val filtersDao: FiltersDao,
    val filtersApi: FiltersApi,
    val filesManager: FilesManager,
) : BaseContentRepo(context) {

    // Repository work runs one task at a time on the IO dispatcher
    // A failed refresh is dropped; the resource stays not updated, so a later check tries again.
    private val repoScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(1) + CoroutineExceptionHandler { _, _ -> }
    )

    /**
     * Starts a check as soon as the singleton is created, before any getter is called.
     */
    init {
        updateFiltersIfNeeded()
    }

    fun getAllFilters(): Flow<List<FilterDbEntity>> {
        // Every call queues another check; the single-thread dispatcher runs them in order, so
        // checks never overlap.
        updateFiltersIfNeeded()
        return filtersDao.getAllFilters().toDownloadedFiltered(filesManager)
    }

    fun getAllCategories(): Flow<List<FilterCategoryDbEntity>> {
        updateFiltersIfNeeded()
        return filtersDao.getAllCategories()
    }

    fun getFiltersForCategory(categoryId: Int): Flow<List<FilterDbEntity>> {
        updateFiltersIfNeeded()
        return filtersDao.getFiltersForCategory(categoryId).toDownloadedFiltered(filesManager)
    }

    private fun updateFiltersIfNeeded() {
        repoScope.launch {
            if (
                shouldFirstLoad(FILTERS_CONTENT_KEY) ||
                shouldUpdateResourceByTimeout(FILTERS_CONTENT_KEY)
            ) {
                loadFilters()
            }
        }
    }

    private suspend fun loadFilters(): Boolean {
        val response = filtersApi.getAllFilters()
        // Returns false with nothing written and the resource left not updated.
        if (!response.isSuccessful) return response.isSuccessful

        val response_ = response.body()

        // An empty body still marks the resource as updated and downloads missing files
        if (response_ != null) {
            val filtersCategoryDbEntityList = mutableListOf<FilterCategoryDbEntity>()
            response_.forEach {
                // Null filter entries are skipped, and a category with no id gives its filters
                // category 0.
                val filterDbEntityList = it.filters
                    ?.mapNotNull { filter ->
                        filter?.toFilterDbEntity(it.id ?: 0)
                    }
                if (filterDbEntityList != null) {
                    filtersDao.insertAllFilters(filterDbEntityList)
                }


                filtersCategoryDbEntityList.add(
                    it.toCategoryFilterDbEntity()
                )
            }

            filtersDao.insertAllCategories(filtersCategoryDbEntityList)
        }

        resourceUpdated(FILTERS_CONTENT_KEY)

        // Files are fetched only after the resource is marked updated. A failed download does not
        // force a new fetch of the list; missing files are picked up on the next refresh that
        // loads.
        downloadFilterFiles()
        return response.isSuccessful
    }

    private suspend fun downloadFilterFiles() {
        val notCachedFilter = filtersDao.getAllFiltersSync().filter {
            it.cachedFilter == null
        }

        notCachedFilter.forEach {
            downloadFilter(filterId = it.filter.id)
        }
    }

    private suspend fun downloadFilter(filterId: Int) {
        val filterWithFile = filtersDao.getFilterById(filterId)

        // Re-reads the row, so a filter already cached or removed since the list query is skipped.
        if (filterWithFile == null || filterWithFile.cachedFilter != null) return

        // A null result stops here with no downloaded record written, so this filter is tried
        // again on a later refresh.
        filesManager.saveFilterPng(
            filterWithFile.filter.id,
            filterWithFile.filter.fileAndroidUrl
        ) ?: return

        filtersDao.insertDownloadedFilter(
            DownloadedFilter(filterWithFile.filter.id)
        )
    }

    companion object {
        val FILTERS_CONTENT_KEY = "FILTERS_CONTENT_KEY"
    }
}

/**
 * Drops filters with no downloaded record and sets filePath on the rest. For example, three
 * filters with one cached emit a one-item list.
 */
internal fun Flow<List<FilterWithFile>>.toDownloadedFiltered(
    filesManager: FilesManager
): Flow<List<FilterDbEntity>> = map {
    it.mapNotNull { file ->
        if (file.cachedFilter != null) {
            file.filter.copy(
                filePath = filesManager.getFilterFile(id = file.filter.id).absolutePath
            )
        } else {
            null
        }
    }
}
