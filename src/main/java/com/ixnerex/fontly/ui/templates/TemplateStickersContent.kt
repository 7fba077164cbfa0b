/*
 * Returns the navigation destination for the stickers grid. It passes the padding and the starring
 * and category callbacks straight through to the stickers screen.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.ixnerex.fontly.ui.templates.stickers.StickersScreen
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

@Composable
internal fun TemplateStickersContent(
    gridContentPadding: PaddingValues,
    changeStarredState: (TemplateItemUIData) -> Unit,
    onTemplateItemSelected: (TemplateItemUIData) -> Unit,
    onGifSelected: (String) -> Unit
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    return {
        // Wraps onGifSelected in a lambda that is remembered per callback instance. StickersScreen
        // then gets the same lambda object on each recomposition until the caller passes a
        // different onGifSelected.
        val onGifFileSelected: (String) -> Unit = remember(onGifSelected) {
            {
                onGifSelected(it)
            }
        }
        StickersScreen(
            values = gridContentPadding,
            onTemplateClick = changeStarredState,
            onStickerCategoryClick = onTemplateItemSelected,
            onGiphyStickerSelected = onGifFileSelected
        )
    }
}
