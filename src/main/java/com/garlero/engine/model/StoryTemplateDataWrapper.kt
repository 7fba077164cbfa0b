/*
 * Holds one story template entry: preview image, id, title, collage parameters and a starred flag.
 */
package com.garlero.engine.model

data class StoryTemplateDataWrapper(
    val image: Int,
    val id: String = "",
    val title: String = "",
    val params: CollageParams,
    val isStarred: Boolean = false
)
