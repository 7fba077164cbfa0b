package com.garlero.customtemplates

import android.util.Log
import com.garlero.customtemplates.api.CustomTemplatesApi
import com.garlero.customtemplates.api.model.GetTemplatesResp
import com.garlero.customtemplates.db.TemplatesDao
import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDetailsDbEntity
import com.garlero.customtemplates.db.entity.PopularTemplateMetaDataDbEntity
import com.garlero.customtemplates.db.entity.TemplateToCategoryDbEntity
import com.garlero.customtemplates.mapper.DataMapper.toCategoryDbEntity
import com.garlero.customtemplates.mapper.DataMapper.toEntity
import com.garlero.customtemplates.mapper.DataMapper.toServerDateFormat
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Repository for custom template data.
 * 
 * This repository handles:
 * - Fetching templates, categories, and popular templates from the remote API
 * - Storing them in the local database
 * - Providing Flow-based data streams
 * - Sending view and impression metrics for templates
 */
@Singleton
class CustomTemplatesRepo @Inject constructor(
    private val api: CustomTemplatesApi,
    private val dao: TemplatesDao,
) {
    /**
     * One page holds at most this many templates; a page with fewer ends the sync loop.
     */
    companion object {
        /** Page size for API pagination */
        private const val PAGE_SIZE = 50
    }

    /** Coroutine scope for repository operations */
    private val repoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    /** Mutex for synchronizing template updates */
    private val syncMutex = Mutex()

    /**
     * Triggers an update of categories, popular templates, and templates changed since the last sync.
     */
    fun update() {
        // Returns at once; the sync runs later in repoScope, and its errors are only logged.
        updateTemplates()
    }

    /**
     * Gets all custom templates as a Flow.
     * 
     * @return Flow of list of CustomTemplateDbEntity objects
     */
    fun getAllTemplates() = dao.getAllTemplates()

    /**
     * Gets detailed information for a specific template.
     * 
     * If no local data is available, it will fetch from the API.
     * 
     * @param id The ID of the template to fetch
     * @return Flow of CustomTemplateDetailsDbEntity, emitting only stored details
     */
    fun getTemplateDetails(id: String): Flow<CustomTemplateDetailsDbEntity> =
        TemplateDetailsFlow(dao.getCustomTemplateDetails(id), this, id).filterNotNull()

    /**
     * Sends a view metric for a specific template.
     * 
     * @param id The ID of the template that was viewed
     */
    fun trackView(id: String) {
        // Not awaited, so the caller gets no result or error from the metric call.
        repoScope.launch {
            api.sendViewMetric(id)
        }
    }

    /**
     * Sends an impression metric for a specific template.
     * 
     * @param id The ID of the template that was shown
     */
    fun trackImpression(id: String) {
        // Not awaited, so the caller gets no result or error from the metric call.
        repoScope.launch {
            api.sendImpressionMetric(id)
        }
    }

    /**
     * Gets all categories with their associated templates.
     * 
     * @return Flow of Map<CustomTemplateCategoryDbEntity, List<CustomTemplateDbEntity>>
     */
    internal fun getCategoriesAndTemplates(): Flow<Map<CustomTemplateCategoryDbEntity, List<CustomTemplateDbEntity>>> =
        CategoriesAndTemplatesFlow(dao.getAllCategoriesWithTemplates())

    /**
     * Gets templates for a specific category.
     * 
     * @param categoryId The ID of the category to filter by
     * @return Flow of List<CustomTemplateDbEntity>, empty if the category is not found
     */
    internal fun getTemplatesForCategory(categoryId: String): Flow<List<CustomTemplateDbEntity>> =
        TemplatesForCategoryFlow(dao.getCategoryWithTemplates(categoryId))

    /**
     * Gets all popular templates.
     * 
     * @return Flow of List<CustomTemplateDbEntity>
     */
    internal fun getPopularTemplates(): Flow<List<CustomTemplateDbEntity>> =
        PopularTemplatesFlow(dao.getPopularTemplates())

    /**
     * Gets the newest templates.
     * 
     * @return Flow of List<CustomTemplateDbEntity>
     */
    internal fun getLatest() = dao.getNewestTemplates()

    /**
     * Updates template data from the remote API.
     * 
     * Refreshes categories and popular templates, then loads, page by page, the templates
     * updated after the latest cached date and drops the cached details of those templates.
     */
    private fun updateTemplates() {
        repoScope.launch {
            // Overlapping update() calls wait their turn, so two syncs never page or read the
            // latest date at the same time.
            syncMutex.withLock {
                // Categories and popular templates catch their own errors, so a failure there
                // still lets template paging run.
                updateCategories()
                updatePopular()
                // Read once before paging, so pages stored during this sync do not move the
                // cutoff.
                val latest = getLatestDate()
                // An empty cache gives 0, which sends no date and loads every template.
                val latestDate = if (latest == 0L) null else latest.toServerDateFormat()
                try {
                    var offset = 0
                    do {
                        val templatesResponse = api.getTemplatesAfterDate(
                            offset = offset,
                            limit = PAGE_SIZE,
                            updatedAt = latestDate
                        )
                        insertTemplates(templatesResponse)
                        // Details are dropped only on an incremental sync, since a first load has
                        // no cached details to go stale; observers then refetch them.
                        if(latest != 0L && templatesResponse.data.isNotEmpty()) {
                            val templatesIds = templatesResponse.data.map { it.id }
                            if(templatesIds.isNotEmpty()) {
                                dao.removeDetailsForIds(templatesIds)
                            }
                        }

                        // With 120 new templates the offsets are 0, 50 and 100, and the third page
                        // of 20 ends the loop. With exactly 100, a third request returns an empty
                        // page.
                        offset += PAGE_SIZE
                    } while (templatesResponse.data.size >= PAGE_SIZE)
                } catch (e: Exception) {
                    // Pages stored before the error stay stored; the next sync starts from their
                    // newest date.
                    Log.e("CustomTemplatesRepo", "updateTemplates error", e)
                }
            }
        }
    }

    /**
     * Updates categories from the API.
     */
    private suspend fun updateCategories() {
        try {
            val categories = api.getTemplateCategories().map { it.toCategoryDbEntity() }
            dao.insertCategories(categories)
        } catch (e: Exception) {
            Log.e("CustomTemplatesRepo", "updateCategories error", e)
        }
    }

    /**
     * Updates popular templates from the API.
     */
    private suspend fun updatePopular() {
        try {
            val popularTemplates = api.getPopular().data.map {
                PopularTemplateMetaDataDbEntity(
                    id = it.id,
                    reversedOrder = it.order
                )
            }
            // An empty response keeps the previous popular list instead of clearing it.
            if(popularTemplates.isNotEmpty()) {
                dao.replacePopularTemplates(popularTemplates)
            }
        } catch (e: Exception) {
            Log.e("CustomTemplatesRepo", "updateFavourites error", e)
        }
    }

    /**
     * Updates template details for a specific template.
     * 
     * @param id The ID of the template to update details for
     */
    internal fun updateTemplateDetails(id: String) {
        // Runs outside syncMutex, so it can overlap a template sync.
        repoScope.launch {
            try {
                val details = api.getTemplateDetails(id)
                dao.insert(details.toEntity())
            } catch (e: Exception) {
                // Nothing retries here; another fetch starts only when the details flow emits null
                // again.
                Log.e("CustomTemplatesRepo", "updateTemplateDetails error", e)
            }
        }
    }

    /**
     * Gets the latest update date among all cached templates.
     * 
     * @return Long timestamp of the latest update, or 0 if no templates are cached
     */
    private suspend fun getLatestDate(): Long {
        // 0 marks an empty cache, which updateTemplates treats as a full load.
        return dao.getTemplateWithMaxDate()?.updatedAt ?: 0
    }

    /**
     * Inserts templates and their category links into the local database.
     * 
     * @param response GetTemplatesResp from the API
     */
    private suspend fun insertTemplates(response: GetTemplatesResp) {
        val mappedData = response.data
        val entities = mappedData.map { it.toEntity() }
        if (entities.isNotEmpty()) {
            dao.insert(entities)
        }
        // A template with null categories adds no links.
        val junctions = mappedData.flatMap { item ->
            item.categories?.map { category ->
                TemplateToCategoryDbEntity(templateId = item.id, categoryId = category)
            } ?: emptyList()
        }
        // Called once per page, including when the page gives no links.
        dao.replaceTemplateToCategoryLinks(junctions)
    }
}
