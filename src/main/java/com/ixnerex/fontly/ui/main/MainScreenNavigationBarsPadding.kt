/*
 * Pads a Modifier by the navigation-bar insets, applying the start, end and bottom sides chosen at
 * construction and never the top. It is called like a composable taking the receiver Modifier, the
 * Composer and an unused change mask, and reads LocalWindowInsets and LocalDensity through the
 * Composer.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import androidx.compose.ui.platform.LocalDensity
import com.google.accompanist.insets.InsetsPaddingValues

class MainScreenNavigationBarsPadding(
    private val start: Boolean,
    private val end: Boolean,
    private val bottom: Boolean
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        thisArg: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // The group opened here must be closed by endReplaceableGroup before returning, or the
        // composition's group structure is left unbalanced.
        composer.startReplaceableGroup(102551908)
        sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
        val windowInsets = composer.consume(LocalWindowInsets)
        sourceInformationMarkerEnd(composer)
        val density = composer.consume(LocalDensity)
        val modifier = thisArg.padding(
            InsetsPaddingValues(windowInsets.navigationBars, density).apply {
                applyStart = start
                // Top is forced off whatever the constructor flags say.
                applyTop = false
                applyEnd = end
                applyBottom = bottom
            }
        )
        composer.endReplaceableGroup()
        return modifier
    }
}
