/*
 * Wraps a bookmark as a no-argument click callback that passes the bookmark's color to the
 * supplied color handler.
 */
package com.garlero.colorlist

import com.garlero.colorlist.db.BookmarkedColor
import com.garlero.engine.model.GradientColor

internal class ColorListBookmarkClick(
    private val onColorClick: (GradientColor) -> Unit,
    private val bookmarkedColor: BookmarkedColor,
) : () -> Unit {
    override operator fun invoke() {
        onColorClick(bookmarkedColor.color)
    }
}
