/*
 * Bundles a link template's image resource, title, starred flag and string parameters.
 */
package com.ixnerex.fontly.ui.templates.templateitems

data class LinkTemplateDataWrapper(
    val image: Int,
    val title: String,
    val isStarred: Boolean = false,
    val customParams: Map<String, String> = emptyMap()
)
