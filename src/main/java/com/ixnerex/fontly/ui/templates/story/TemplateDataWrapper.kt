/*
 * Presents collage, link and custom story templates through one sealed type, so callers can read
 * an id, title, image and starred flag without knowing the source. Each subclass copies these from
 * its data when it is built.
 */
package com.ixnerex.fontly.ui.templates.story

import com.garlero.engine.model.StoryTemplateDataWrapper

/**
 * imgData is Any, so users must check its runtime type.
 */
sealed class TemplateDataWrapper(
    val templateId: String,
    val title: String,
    val imgData: Any,
    val isStarred: Boolean
) {
    /**
     * Collage data supplies no title, so title is always empty.
     */
    data class Collage(val id: String, val data: StoryTemplateDataWrapper) :
        TemplateDataWrapper(
            templateId = id,
            title = "",
            imgData = data.image,
            isStarred = data.isStarred
        )

    data class Link(val id: String, val data: LinkTemplateDataWrapper) :
        TemplateDataWrapper(
            templateId = id,
            title = data.title,
            imgData = data.image,
            isStarred = data.isStarred
        )
    /**
     * isStarred is copied once at construction and won't track later changes in data.
     */
    data class CustomTemplate(val id: String, val data: CustomTemplateDataWrapper) :
        TemplateDataWrapper(
            templateId = id,
            title = data.title,
            imgData = data.imgData,
            isStarred = data.isStarred
        )
}
