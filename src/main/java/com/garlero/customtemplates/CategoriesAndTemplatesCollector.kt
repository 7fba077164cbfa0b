/*
 * Turns each emitted list of category-with-templates rows into a map from category to its
 * templates and forwards that map to the wrapped downstream collector.
 */
package com.garlero.customtemplates

import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.junction.CategoryWithTemplatesJunction
import kotlinx.coroutines.flow.FlowCollector

class CategoriesAndTemplatesCollector(
    private val collector: FlowCollector<Map<CustomTemplateCategoryDbEntity, List<CustomTemplateDbEntity>>>
) : FlowCollector<List<CategoryWithTemplatesJunction>> {

    override suspend fun emit(value: List<CategoryWithTemplatesJunction>) {
        // If two rows have equal categories, the later row's templates replace the earlier ones,
        // and an empty list yields an empty map.
        val result = value.associate { it.category to it.templates }
        collector.emit(result)
    }
}
