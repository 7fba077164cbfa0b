/*
 * Puts a centred label on a 1000 x 1000 stage, attaches a StageFrame to it, and drives the frame's
 * handles as a touch gesture would. The calls come in order: hit, progress, then finish.
 */
package com.garlero.engine.scene

import android.app.Application
import android.graphics.RectF
import android.view.Gravity
import com.garlero.engine.geometry.getRotationAngle
import com.garlero.engine.scene.text.StageLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StageFrameTest {

    @Test
    fun cornerHandlesRotateAndScaleTheTarget() {
        val stage = Stage().apply { setViewPort(1000, 1000) }
        val label = StageLabel(text = "Frame")
        stage.addElement(label, LayoutParams(Gravity.CENTER))
        val frame = StageFrame(null).apply { target = label }
        // The bounds are read once, before any rotation, and reused for both handles; the label is
        // turned back to 0 degrees before the second use so they still match.
        val b = RectF().also { label.getBoundsTransformed(it) }
        val out = StageFrame.FRAME_OUTSET

        assertFalse(frame.hitFrameHandler(b.centerX(), b.centerY()))

        // Rotate handle, bottom-right: turning the pointer a quarter round the centre turns the label.
        val dx = b.right + out - b.centerX()
        val dy = b.bottom + out - b.centerY()
        assertTrue(frame.hitFrameHandler(b.right + out, b.bottom + out))
        // (cx - dy, cy + dx) is the handle's offset from the centre turned by 90 degrees; for
        // example, an offset of (50, 50) becomes (-50, 50).
        frame.helperProgress(b.centerX() - dy, b.centerY() + dx)
        frame.helperFinish(b.centerX() - dy, b.centerY() + dx)
        assertEquals(90f, label.getTransformationMatrix().getRotationAngle(), 0.5f)

        // Scale handle, top-right: twice as far from the centre gives twice the scale.
        label.rotate(-90f)
        // Clears the state of the rotate gesture, so the next hit starts a fresh one.
        frame.resetHelpers()
        assertTrue(frame.hitFrameHandler(b.right + out, b.top - out))
        // The new pointer lies on the same line through the centre, at twice the handle's
        // distance.
        frame.helperProgress(b.centerX() + 2 * (b.right + out - b.centerX()), b.centerY() + 2 * (b.top - out - b.centerY()))
        assertEquals(2f, label.scale, 0.01f)
    }
}
