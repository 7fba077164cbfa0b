/*
 * Presents a single category's flow of optional rows as a flow of non-null template lists,
 * delegating each emission to TemplatesForCategoryCollector.
 */
package com.garlero.customtemplates

import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.junction.CategoryWithTemplatesJunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TemplatesForCategoryFlow(
    private val origin: Flow<CategoryWithTemplatesJunction?>
) : Flow<List<CustomTemplateDbEntity>> {

    override suspend fun collect(
        collector: FlowCollector<List<CustomTemplateDbEntity>>
    ) {
        // Every collect subscribes to origin anew, and the downstream never receives null.
        origin.collect(TemplatesForCategoryCollector(collector))
    }
}
