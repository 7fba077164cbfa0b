/*
 * Defines two composables, a public pager screen and its private content, both with empty bodies.
 */
package com.ixnerex.fontly.ui.templates.story.grid

import androidx.compose.runtime.Composable

@Suppress("unused")
@Composable
fun TemplatesPagerScreen() {
}

@Suppress("unused")
@Composable
private fun TemplatesPagerScreenContent() {
}
