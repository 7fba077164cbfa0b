package com.ixnerex.fontly.ui.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.garlero.music.ui.player.MusicPlayerVM
import kotlinx.coroutines.flow.Flow

/**
 * Key: trimRange
 * Action: collect trim range changes and sync to music player.
 */
@Composable
internal fun FontlyEditorTrimRangeCollector(
    musicVM: MusicPlayerVM,
    trimRange: Flow<List<Float>>,
) {
    LaunchedEffect(trimRange) {
        trimRange.collect {
            // An empty list maps to the full 0–100 range. A single value sets both start and end.
            val start = it.firstOrNull() ?: 0f
            val end = it.lastOrNull() ?: 100f
            musicVM.setStartEndValues(start, end)
        }
    }
}
