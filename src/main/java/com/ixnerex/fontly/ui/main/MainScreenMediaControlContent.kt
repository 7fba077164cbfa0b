/*
 * Renders the media-picking control for a lazy row. It is a circular item of the given size with a
 * white-to-light-grey vertical gradient, built from selectImageClick and a prebuilt composable
 * lambda.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal class MainScreenMediaControlContent(private val itemSize: androidx.compose.ui.unit.Dp,
    private val selectImageClick: () -> Unit) {
    @androidx.compose.runtime.Composable
    fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope) {
        // Size comes before background, so the circular gradient is drawn at exactly itemSize.
        MainScreenMediaItemControl(Modifier
            .size(itemSize)
            .background(Brush.verticalGradient(
                arrayListOf(Color.White, Color(0xFFEDEDED))), CircleShape), selectImageClick,
            `ComposableSingletons$MainScreenControlsKt`.INSTANCE.`getLambda_1$fontly_release`())
    }
}
