/*
 * Maps each emission of an optional category-with-templates row to that category's template list
 * for the downstream collector.
 */
package com.garlero.customtemplates

import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.junction.CategoryWithTemplatesJunction
import kotlinx.coroutines.flow.FlowCollector

class TemplatesForCategoryCollector(
    private val collector: FlowCollector<List<CustomTemplateDbEntity>>
) : FlowCollector<CategoryWithTemplatesJunction?> {

    override suspend fun emit(value: CategoryWithTemplatesJunction?) {
        // A null row is emitted as an empty list rather than skipped, so collectors still receive
        // a value.
        collector.emit(value?.templates ?: emptyList())
    }
}
