/*
 * Holds a collage layout as cells in fractions and maps them to pixel rects, one per cell and in
 * the same order.
 */
package com.garlero.engine.scene.collage

import android.graphics.RectF
import com.garlero.engine.scene.collage.parser.CollagePack

/**
 * The cells of a collage, each a rect in fractions of the collage with an optional SVG clip path.
 */
class CollageLayout(val cells: List<CollagePack.Cell>) {

    /**
     * Where each cell goes in bounds: every gap, between cells and along the edges, is divider
     * wide.
     */
    fun placeCells(bounds: RectF, divider: Float): List<RectF> {
        // Example: bounds 0..1000 and divider 20 give an inner rect of 10..990. Cells 0..0.5 and
        // 0.5..1 then become 20..490 and 510..980, leaving 20 at each edge and 20 between them.
        val inner = RectF(bounds).apply { inset(divider / 2, divider / 2) }
        return cells.map { cell ->
            RectF(
                inner.left + cell.rect.left * inner.width(),
                inner.top + cell.rect.top * inner.height(),
                inner.left + cell.rect.right * inner.width(),
                inner.top + cell.rect.bottom * inner.height(),
            ).apply { inset(divider / 2, divider / 2) }
        }
    }

    /**
     * pos must be below pack.layouts.size; a larger pos throws.
     */
    companion object {
        /** The layout at pos in pack; no pos (-1, as the first collage story passes) is one cell over the whole collage. */
        fun COLLAGE_PACK(pack: CollagePack, pos: Int): CollageLayout =
            CollageLayout(if (pos < 0) listOf(CollagePack.Cell(RectF(0f, 0f, 1f, 1f), null)) else pack.layouts[pos])
    }
}
