/*
 * Builds the category-to-templates map: it combines the repository's category flow with its
 * popular and latest flows and adds the last two as extra categories. combine emits nothing until
 * all three flows have emitted once. After that it emits again whenever any of them emits.
 */
package com.garlero.customtemplates.usecase

import android.content.Context

import com.garlero.customtemplates.CustomTemplatesRepo
import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.ixnerex.commonandroid.usecase.MyFlowUseCase
import com.ixnerex.localize.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetAllCategoriesAndTemplatesUseCase @Inject constructor(
    private val customTemplatesRepo: CustomTemplatesRepo,
    @ApplicationContext private val context: Context,
) :
    MyFlowUseCase<Unit, Map<CustomTemplateCategoryDbEntity, List<CustomTemplateDbEntity>>>() {
    override fun doWork(params: Unit): Flow<Map<CustomTemplateCategoryDbEntity, List<CustomTemplateDbEntity>>> {
        // Kotlin's map plus keeps insertion order, so popular and then latest follow the
        // repository's categories, unless an equal key already exists.
        return combine(
            customTemplatesRepo.getCategoriesAndTemplates(),
            customTemplatesRepo.getPopularTemplates(),
            customTemplatesRepo.getLatest()
        ) { categoriesAndTemplates, popularTemplates, latest ->
            // Popular and latest are synthetic categories with negative positions
            categoriesAndTemplates + mapOf(
                CustomTemplateCategoryDbEntity(
                    POPULAR_TEMPLATES_CATEGORY_ID,
                    -2,
                    context.getString(R.string.templates_popular_category_name)
                ) to popularTemplates,
                CustomTemplateCategoryDbEntity(
                    LATEST_TEMPLATES_CATEGORY_ID,
                    -1,
                    context.getString(R.string.templates_new_category_name)
                ) to latest,
            )
        }
    }

    companion object{
        /**
         * Ids of the synthetic categories. GetTemplatesForCategoryUseCase compares against them to
         * route requests to the popular and latest flows.
         */
        const val POPULAR_TEMPLATES_CATEGORY_ID = "popular"
        const val LATEST_TEMPLATES_CATEGORY_ID = "latest"
    }
}
