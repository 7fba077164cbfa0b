/*
 * Returns the template-list flow for one category id. The two synthetic ids go to the popular and
 * latest flows, and any other id goes to the repository's per-category query.
 */
package com.garlero.customtemplates.usecase

import android.content.Context

import com.garlero.customtemplates.CustomTemplatesRepo
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.ixnerex.commonandroid.usecase.MyFlowUseCase

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetTemplatesForCategoryUseCase @Inject constructor(
    private val customTemplatesRepo: CustomTemplatesRepo,
    @ApplicationContext private val context: Context,
) :
    MyFlowUseCase<String, List<CustomTemplateDbEntity>>() {
    override fun doWork(params: String): Flow<List<CustomTemplateDbEntity>> {
        // The id must equal a constant exactly. Any other string, including one that differs only
        // in case, falls through to the per-category lookup.
        return if (params == GetAllCategoriesAndTemplatesUseCase.POPULAR_TEMPLATES_CATEGORY_ID) {
            customTemplatesRepo.getPopularTemplates()
        } else if (params == GetAllCategoriesAndTemplatesUseCase.LATEST_TEMPLATES_CATEGORY_ID) {
            customTemplatesRepo.getLatest()
        } else customTemplatesRepo.getTemplatesForCategory(params)
    }
}
