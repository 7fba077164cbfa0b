/*
 * Turns each list of popular-template rows into the list of their templates and forwards that list
 * downstream.
 */
package com.garlero.customtemplates

import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.junction.PopularTemplateWithMetaDataJunction
import kotlinx.coroutines.flow.FlowCollector

class PopularTemplatesCollector(
    private val collector: FlowCollector<List<CustomTemplateDbEntity>>
) : FlowCollector<List<PopularTemplateWithMetaDataJunction>> {

    override suspend fun emit(value: List<PopularTemplateWithMetaDataJunction>) {
        // Rows without a template are dropped, so three rows with one missing template emit a list
        // of two, in their original order.
        val result = value.mapNotNull { it.template }
        collector.emit(result)
    }
}
