package com.garlero.engine.paint.compose

import android.app.Application
import android.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The doodle layer: a stroke drawn with the finger ends up in the result bitmap where it was
 * drawn, in the chosen colour; undo and clear take strokes away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DoodleTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun strokesBecomePixelsWhereDrawn() {
        lateinit var state: DoodleState
        compose.setContent {
            state = rememberDoodleState(400f, 400f)
            Doodle(Modifier.size(200.dp).testTag("doodle"), state)
        }
        state.colorState.value = Color.RED
        state.brushSizeState.value = 10
        compose.waitForIdle()
        // a line across the middle, left to right
        compose.onNodeWithTag("doodle").performTouchInput {
            down(Offset(width * 0.1f, centerY))
            repeat(8) { moveBy(Offset(width * 0.1f, 0f)) }
            up()
        }
        compose.waitForIdle()
        val result = state.result!!
        assertEquals(400, result.width)
        assertEquals(Color.RED, result.getPixel(200, 200))
        assertEquals(Color.RED, result.getPixel(100, 200))
        assertEquals(Color.TRANSPARENT, result.getPixel(200, 100))
        assertEquals(true, state.hasUndoState.value)

        state.undo()
        assertEquals(Color.TRANSPARENT, state.result!!.getPixel(200, 200))
        assertFalse(state.hasUndoState.value)
    }
}
