/*
 * Draws a numbered badge over a media tile whose URI string is in selectedPhotos, and draws
 * nothing otherwise. The wrapper's index is zero-based, so the badge shows position plus one: the
 * third selected item, at index 2, shows 3.
 */
package com.garlero.choosemedia.ui

import android.net.Uri
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.garlero.choosemedia.multi.MultiItemsWrapper
import com.garlero.choosemedia.multi.selectedDecorator

@OptIn(ExperimentalAnimationApi::class)
internal class SelectedItemDecorator(
    private val selectedPhotos: MultiItemsWrapper,
    private val cornerRadius: Dp
) {
    @Composable
    operator fun invoke(uri: Uri) {
        if (selectedPhotos.indexOf(uri.toString()) > -1) {
            selectedDecorator(
                index = selectedPhotos.indexOf(uri.toString()) + 1,
                cornerRadius = cornerRadius
            )
        }
    }
}
