/*
 * Forwards each emitted list of lines to proceed, paired with the current default font's id.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.runtime.State

import com.ixnerex.fontly.core.entity.FontEntity

import kotlinx.coroutines.flow.FlowCollector

internal class TemplatesScreen14Collector<T>(
    private val proceed: (List<String>, Int) -> Unit,
    private val defaultFont: State<FontEntity?>
) : FlowCollector<ArrayList<String>> {
    override suspend fun emit(lines: ArrayList<String>) {
        // If no default font is loaded yet, the id passed is -1.
        proceed.invoke(lines, defaultFont.value?.id ?: -1)
    }
}
