/*
 * Presents the flow of category-with-templates lists as a flow of category-to-templates maps,
 * converting each upstream list through CategoriesAndTemplatesCollector.
 */
package com.garlero.customtemplates

import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.junction.CategoryWithTemplatesJunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesAndTemplatesFlow(
    private val origin: Flow<List<CategoryWithTemplatesJunction>>
) : Flow<Map<CustomTemplateCategoryDbEntity, List<CustomTemplateDbEntity>>> {

    override suspend fun collect(
        collector: FlowCollector<Map<CustomTemplateCategoryDbEntity, List<CustomTemplateDbEntity>>>
    ) {
        // Each collect call subscribes to origin anew with a fresh adapter and suspends until
        // origin completes, so every collector gets its own independent stream.
        origin.collect(CategoriesAndTemplatesCollector(collector))
    }
}
