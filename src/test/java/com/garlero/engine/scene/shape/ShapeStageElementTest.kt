/*
 * Puts a shape from the shapes repository in the centre of a 1000x1000 stage, draws it through
 * StageDrawer, and checks that its colour fills the centre while a point inside its rect but
 * outside its path stays transparent. The first test repeats the draw after a Gson round trip of
 * the element's serializable form. The second test checks that changing the path keeps the colour.
 * The draw helper starts from a fresh transparent bitmap, so untouched pixels read 0.
 */
package com.garlero.engine.scene.shape

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import com.garlero.engine.data.ShapesRepoImpl
import com.garlero.engine.drawer.element.StageDrawer
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A shape on the stage: drawn in its colour inside its path only, and kept through the project
 * JSON.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShapeStageElementTest {

    private fun draw(stage: Stage) = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).also {
        StageDrawer(stage).drawFrame(0f, Canvas(it), 0)
    }

    @Test
    fun shapeFromTheListDrawsAndSurvivesJson() {
        val stage = Stage().apply { setViewPort(1000, 1000) }
        // The first shape in the repository is the one drawn here; the test treats it as the
        // circle.
        val svg = ShapesRepoImpl(RuntimeEnvironment.getApplication()).svgShapes.first().svg
        val shape = ShapeStageElement(0f, 0f, svg)
        stage.addElement(shape, LayoutParams(Gravity.CENTER))
        shape.color = ElementColorModel(Color.BLUE)
        // A zero border leaves only the fill to colour the checked pixels.
        shape.borderWidth = 0f

        var frame = draw(stage)
        assertEquals(Color.BLUE, frame.getPixel(500, 500))
        // The circle leaves the corners of its rect empty.
        assertEquals(0, frame.getPixel(360, 360))

        val json = Gson().toJson(shape.getSerializable())
        // createFrom rebuilds an element from the decoded serializable; rect and colour must come
        // through unchanged.
        val back = ShapeStageElement.createFrom(Gson().fromJson(json, ShapeElementSerializable::class.java))
        assertEquals(shape.rect, back.rect)
        assertEquals(ElementColorModel(Color.BLUE), back.color)
        // The original is removed so that only the restored element colours the second frame.
        stage.removeElement(shape)
        stage.addElement(back, LayoutParams(Gravity.CENTER), false, false)
        frame = draw(stage)
        assertEquals(Color.BLUE, frame.getPixel(500, 500))
        assertEquals(0, frame.getPixel(360, 360))
    }

    @Test
    fun shapeKeepsItsColourWhenItsSvgChanges() {
        val stage = Stage().apply { setViewPort(1000, 1000) }
        // distinct drops repeated paths, and destructuring takes the first two; it fails if the
        // repository yields fewer than two distinct paths.
        val (circle, triangle) = ShapesRepoImpl(RuntimeEnvironment.getApplication()).svgShapes.map { it.svg }.distinct()
        val shape = ShapeStageElement(0f, 0f, circle)
        stage.addElement(shape, LayoutParams(Gravity.CENTER))
        shape.color = ElementColorModel(Color.BLUE)
        shape.borderWidth = 0f

        shape.changeSvg(triangle)
        val frame = draw(stage)
        // The colour set before changeSvg is still the fill after it. The checked point sits 50
        // below the centre.
        assertEquals(Color.BLUE, frame.getPixel(500, 550))
        assertEquals(0, frame.getPixel(360, 360))
    }
}
