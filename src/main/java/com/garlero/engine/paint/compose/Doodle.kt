/*
 * Hosts a RenderView painting surface inside Compose and connects it to a DoodleState. The view is
 * built once in the AndroidView factory and stored in a remembered MutableState, so the touch
 * filter and the DoodleState hooks can reach it. On each update pass, brush size, colour and brush
 * are pushed from DoodleState into the view. rememberDoodleState allocates the backing ARGB_8888
 * bitmap and Painting for each width and height. It recycles the previous bitmap when the size
 * changes and when the composable leaves.
 */
package com.garlero.engine.paint.compose

import android.graphics.Bitmap
import android.util.Log
import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.viewinterop.AndroidView
import com.garlero.engine.paint.Painting
import com.garlero.engine.paint.RenderView
import com.garlero.engine.paintcore.DispatchQueue
import com.garlero.engine.paintcore.Size

private const val TAG = "Doodle"

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Doodle(
    modifier: Modifier = Modifier,
    state: DoodleState = rememberDoodleState()
) {
    val renderViewState = remember { mutableStateOf<RenderView?>(null) }

    // Remembered once; it returns false while no RenderView exists, so the event is then left
    // unconsumed.
    val onTouch: (MotionEvent) -> Boolean = remember {
        { event ->
            renderViewState.value?.onTouch(event) ?: false
        }
    }

    AndroidView(
        modifier = modifier.pointerInteropFilter(onTouchEvent = onTouch),
        factory = { context ->
            RenderView(context, state.painting, state.inputBitmap, null).apply {
                // Makes the view reachable from onTouch and currentRenderView.
                storeRenderView(renderViewState, this)
                setDelegate(DoodleRenderViewDelegate())
                // undo store
                setUndoStore(state.undoStore)
                setQueue(DispatchQueue("Paint"))
                redraw()
                clearAll()
            }
        },
        onRelease = {
            it.shutdown()
        },
        update = { renderView ->
            Log.d(TAG, "Doodle: update() called")
            renderView.apply {
                // Runs when the states read here change, so edits to DoodleState reach the
                // existing view without rebuilding it.
                setBrushSize(state.brushSizeState.value.toFloat())
                setColor(state.colorState.value)
                setBrush(DoodleState.toBrush(state.brushDescriptorState.value))
            }
        }
    )

    DisposableEffect(Unit) {
        // renderView is captured once when the effect starts, while resultGetter looks up
        // renderViewState on every call.
        state.renderView = currentRenderView(renderViewState)
        state.resultGetter = { currentRenderView(renderViewState)?.getResultBitmap(false, false) }
        onDispose {
            state.renderView = null
        }
    }
}

private fun currentRenderView(state: MutableState<RenderView?>): RenderView? {
    return state.value
}

private fun storeRenderView(state: MutableState<RenderView?>, value: RenderView?) {
    state.value = value
}

@Composable
fun rememberDoodleState(
    width: Float = 1080f,
    height: Float = 1920f
): DoodleState {
    val bitmapState = remember { mutableStateOf(null as Bitmap?) }
    // Keyed on width and height, so a new size recycles the old bitmap and builds a fresh bitmap
    // and DoodleState. toInt truncates the size: for example, 1080.7 x 1920 gives a 1080 x 1920
    // bitmap.
    val state = remember(width, height) {
        bitmapState.value?.let {
            Log.d(TAG, "rememberDoodleState() recycling old bitmap")
            it.recycle()
        }
        Log.d(TAG, "rememberDoodleState: called with: width = $width, height = $height")
        bitmapState.value = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        DoodleState(Painting(Size(width, height), bitmapState.value, 0), bitmapState.value)
    }
    // Keyed on Unit, so it recycles only the bitmap that is current when the composable is
    // disposed.
    DisposableEffect(Unit) {
        onDispose {
            bitmapState.value?.recycle()
        }
    }
    return state
}
