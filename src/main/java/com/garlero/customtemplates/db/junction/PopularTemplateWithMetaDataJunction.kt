/*
 * Room query result that pairs a popular-template metadata row with the template whose id equals
 * its templateId; template is null when no row matches.
 */
package com.garlero.customtemplates.db.junction

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.entity.PopularTemplateMetaDataDbEntity

@Keep
class PopularTemplateWithMetaDataJunction(
    @Embedded
    val metaData: PopularTemplateMetaDataDbEntity,
    @Relation(
        parentColumn = "templateId",
        entityColumn = "id"
    )
    val template: CustomTemplateDbEntity? = null
)
