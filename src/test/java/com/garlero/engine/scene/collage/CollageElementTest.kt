/*
 * Draws one collage, a single red image cell over a blue background, with three layout and divider
 * settings taken from CollageParams, and checks chosen pixels of each frame. The nested drawWith
 * applies a params object to the same collage element: it sets the divider as borderWidth, then
 * sets the layout node that the pack returns for the params id, then draws into a fresh 1000x1000
 * bitmap. Because the collage is reused, each call replaces the layout left by the previous one.
 */
package com.garlero.engine.scene.collage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.garlero.engine.model.CollageParams
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.collage.node.ImageNodeDrawer
import com.garlero.engine.scene.sticker.StickerLoader
import com.ixnerex.fontly.data.FontlyCollagePack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A collage takes the layout and divider its params name (as the editor's changeCollageLayout
 * sets them): the cell is inset by the divider and clipped to the layout's shape, and the
 * background shows around it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageElementTest {

    @Test
    fun cellsArePlacedAsTheParamsSay() {
        val context: Application = ApplicationProvider.getApplicationContext()
        val red = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The loader calls its callback at once with the red bitmap, so the cell has its image
        // before the first draw.
        val loader = StickerLoader { _, _, loaded -> loaded(red) }
        val collage = CollageElement(
            loader, arrayListOf(ImageNodeDrawer(loader, 0).apply { setImagePathWithCentrating("red") }), 1000f, 1000f
        ).apply { backgroundColor = ElementColorModel(Color.BLUE) }
        val pack = FontlyCollagePack(context)

        fun drawWith(params: CollageParams): Bitmap {
            collage.borderWidth = params.dividerWidth
            // The layout id is resolved through the pack on every call, so the id in the params
            // alone decides the shape.
            collage.collageNode = pack.getCollageLayout(params.id)
            return Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).also { collage.draw(Canvas(it), 0) }
        }

        val square = drawWith(CollageParams(0, dividerWidth = 100f))
        // Layout 0 with a 100 divider: the asserted points imply an inset of 100 on each edge, so
        // 110 and 890 fall inside the cell and 90 and 910 fall in the blue margin.
        assertEquals(Color.RED, square.getPixel(110, 110))
        assertEquals(Color.RED, square.getPixel(890, 500))
        assertEquals(Color.BLUE, square.getPixel(90, 500))
        assertEquals(Color.BLUE, square.getPixel(500, 910))

        val circle = drawWith(CollageParams(1, dividerWidth = 100f))
        assertEquals(Color.RED, circle.getPixel(500, 500))
        // If the circle fills the 800-wide inset cell, its radius is 400. The point 120,120 lies
        // about 537 from the centre (380 times the square root of 2), so it is blue even though it
        // is inside the square inset.
        assertEquals(Color.BLUE, circle.getPixel(120, 120))

        // The first collage story names no layout (-1): one cell over the whole collage
        val wide = drawWith(CollageParams(-1, dividerWidth = 0f))
        // With no divider the single cell reaches the canvas corner, so even 2,2 is red.
        assertEquals(Color.RED, wide.getPixel(2, 2))
    }
}
