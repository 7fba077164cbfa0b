/*
 * Describes a template by drawable, id and title, with an optional starred flag and string
 * parameters.
 */
package com.ixnerex.fontly.ui.templates.story

import androidx.annotation.DrawableRes

data class LinkTemplateDataWrapper(
    @DrawableRes val image: Int,
    val id: String,
    val title: String,
    val isStarred: Boolean = false,
    val customParams: Map<String, String> = mapOf()
)
