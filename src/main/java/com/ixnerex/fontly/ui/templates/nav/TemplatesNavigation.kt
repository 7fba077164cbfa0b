/*
 * The list order sets the bottom bar's item order and gap position.
 */
package com.ixnerex.fontly.ui.templates.nav

val TemplatesTabs = listOf(
    TabScreen.TemplatesGridScreen,
    TabScreen.FontsScreen,
    TabScreen.StickersScreen,
    TabScreen.ProjectsScreen,
)
