/*
 * Names the two catalogues the picker can show and maps each one to its localized title.
 */
package com.garlero.music.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnerex.localize.R

/** The catalogue the picker shows: the app's own music, or the Apple catalogue. */
enum class MusicMode {
    SIDLY,
    ITUNES,
}

/**
 * Reads string resources, so it can only be called from composition.
 */
@Composable
fun MusicMode.title(): String = when (this) {
    MusicMode.SIDLY -> stringResource(R.string.app_name_sidly)
    MusicMode.ITUNES -> stringResource(R.string.itunes)
}
