/*
 * Holds a custom template's id, title, untyped image data and starred flag.
 */
package com.ixnerex.fontly.ui.templates.story

data class CustomTemplateDataWrapper(
    val id: String,
    val imgData: Any,
    val title: String,
    val isStarred: Boolean = false
)
