/*
 * Wraps the flow of popular-template rows so collectors receive plain template lists, with each
 * upstream emission mapped by PopularTemplatesCollector.
 */
package com.garlero.customtemplates

import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.junction.PopularTemplateWithMetaDataJunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PopularTemplatesFlow(
    private val origin: Flow<List<PopularTemplateWithMetaDataJunction>>
) : Flow<List<CustomTemplateDbEntity>> {

    override suspend fun collect(
        collector: FlowCollector<List<CustomTemplateDbEntity>>
    ) {
        // Every collect starts a new collection of origin, and mapped emissions pass through one
        // by one, in order.
        origin.collect(PopularTemplatesCollector(collector))
    }
}
