/*
 * MediaPage forwards its arguments to ChooseMediaPageContent and calls the result with this pager
 * scope and the page; defItemDecorator wraps one SelectedItemDecorator in a composable lambda.
 */
package com.garlero.choosemedia.ui

import android.net.Uri
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode
import com.garlero.choosemedia.multi.MultiItemsWrapper

/**
 * One page of the picker's pager: the source at that position in tabs.
 */
@Composable
internal fun PagerScope.MediaPage(
    tabs: List<ChooseMediaType>,
    itemsCount: Int,
    selectedPhotos: MultiItemsWrapper,
    selectListener: (String, MediaResource) -> Unit,
    defItemDecorator: @Composable (Uri) -> Unit,
    cornerRadius: Dp,
    modes: List<SelectGalleryMediaMode>,
    onGoToBuyNow: () -> Unit,
    page: Int,
) = ChooseMediaPageContent(
    tabs, itemsCount, selectedPhotos, selectListener, defItemDecorator, cornerRadius, modes, onGoToBuyNow
)(this, page)

/**
 * Draws the selection badge over every picked item.
 */
internal fun defItemDecorator(selectedPhotos: MultiItemsWrapper, cornerRadius: Dp): @Composable (Uri) -> Unit {
    // Built outside the lambda, so every cell drawn with this lambda shares one decorator over the
    // same selection.
    val decorator = SelectedItemDecorator(selectedPhotos, cornerRadius)
    return { uri -> decorator(uri) }
}
