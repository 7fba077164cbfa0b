/*
 * Room query result that pairs one category row with its template rows, loaded by matching each
 * template's categoryId to the category's id.
 */
package com.garlero.customtemplates.db.junction

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation
import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity

@Keep
class CategoryWithTemplatesJunction(
    @Embedded
    val category: CustomTemplateCategoryDbEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "categoryId"
    )
    val templates: List<CustomTemplateDbEntity> = emptyList()
)
