/*
 * Sets a centred label on a 1080 x 1920 stage, shows BrushControls bound to it, then drives the
 * panel with Compose test input: a tap on a form, then drags on the size and spacing sliders. Each
 * step waits for the composition to go idle before the label is read. The assertions therefore see
 * the values the panel has already written to the label and to its serializable copy.
 */
package com.garlero.elementsedit

import android.app.Application
import android.graphics.RectF
import android.view.Gravity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.garlero.elementsedit.labelbrush.BrushControls
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The element tools on a label of the stage: the brush panel's form, size and spacing change the
 * label as it is laid out and stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ElementToolsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Untransformed bounds of the label, read into a fresh RectF, so each call gives a separate
     * snapshot to compare.
     */
    private fun bounds(label: StageLabel) = RectF().also { label.getBounds(it) }

    /** Drags the slider that sits just above the node with text caption, to the left. */
    private fun dragAbove(caption: String) {
        val top = compose.onNodeWithText(caption, substring = true).fetchSemanticsNode().boundsInRoot.top
        // Presses 20 px above the caption's top, at the horizontal centre of the root, then makes
        // 10 moves of -20 px, 200 px in all; the slider must lie within those 20 px for the drag
        // to reach it.
        compose.onRoot().performTouchInput {
            down(Offset(centerX, top - 20f))
            repeat(10) { moveBy(Offset(-20f, 0f)) }
            up()
        }
        compose.waitForIdle()
    }

    @Test
    fun brushFormSizeAndSpacingChangeTheLabel() {
        val stage = Stage().apply { setViewPort(1080, 1920) }
        val label = StageLabel(text = "Round and round")
        stage.addElement(label, LayoutParams(Gravity.CENTER))
        // Snapshot taken before any brush form is applied; the form tap below must change these
        // bounds.
        val straight = bounds(label)
        compose.setContent { BrushControls(labelState = mutableStateOf(label), stage = stage) }

        // forms: the second drawn form is the circle
        compose.onAllNodesWithContentDescription("")[1].performClick()
        compose.waitForIdle()
        // Picking a form stores its path on the label's serializable, not only on the drawn label.
        assertTrue(label.serializable.customPredefinedPath!!.startsWith("M188 94"))
        assertNotEquals(straight, bounds(label))

        compose.onNodeWithText("Size").performClick()
        compose.waitForIdle()
        dragAbove("Font size")
        // The drag to the left must leave the text size above 128.
        assertTrue(label.textSize > 128f)

        compose.onNodeWithText("Spacing").performClick()
        compose.waitForIdle()
        // With substring matching, the trailing space keeps the tab titled Spacing from matching
        // too, so only the slider's caption is found.
        dragAbove("Spacing ")
        assertTrue(label.letterSpacing > 0f)
        // The letter spacing on the label and on its serializable must agree, so a stored project
        // keeps it.
        assertEquals(label.letterSpacing, label.serializable.letterSpacing)
    }
}
