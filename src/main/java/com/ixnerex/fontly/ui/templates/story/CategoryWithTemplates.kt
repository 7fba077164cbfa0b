/*
 * Groups one category's id, title and template list; order defaults to 0.
 */
package com.ixnerex.fontly.ui.templates.story

data class CategoryWithTemplates(
    val categoryId: String,
    val title: String,
    val templates: List<TemplateDataWrapper>,
    val order: Int = 0
)
