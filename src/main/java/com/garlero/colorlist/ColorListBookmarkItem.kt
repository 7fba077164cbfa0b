/*
 * Renders one bookmark row of a lazy list as a color swatch. The swatch is marked selected when
 * the bookmark's color equals the color in the shared color state.
 */
package com.garlero.colorlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garlero.colorlist.db.BookmarkedColor
import com.garlero.engine.model.GradientColor

internal class ColorListBookmarkItem(
    private val items: List<Any?>,
    private val appearance: ColorsListAppearance,
    private val colorState: ColorState,
    private val onColorClick: (GradientColor) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Only indices holding a BookmarkedColor may reach here, because any other item type fails
        // this cast.
        val bookmarkedColor = items[index] as BookmarkedColor

        ColorItem(
            color = bookmarkedColor.color,
            borderColor = appearance.itemBorderColor,
            selected = bookmarkedColor.color == colorState.color,
            onClick = ColorListBookmarkClick(onColorClick, bookmarkedColor),
            iconRes = appearance.iconSelectedResId,
        )
    }
}
