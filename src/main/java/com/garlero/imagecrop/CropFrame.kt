/*
 * Draws an animated crop rectangle on a Canvas and, when asked, four draggable corner dots. The
 * rectangle is held as four corner points in state. Snapshot-flow effects keep neighbouring
 * corners sharing an x or y, and the rect from the top-left and bottom-right corners is copied
 * into the caller's dynamicCropState. A derived target rect, fitted to the canvas size minus
 * padding and to the current aspect ratio, restarts an animation that moves the corners toward it
 * and reports each frame through clipChangeCallBack. Ending a drag stores the dragged rect's
 * width/height as the new aspect, which refits the target and animates the frame to a centred rect
 * of that shape.
 */
package com.garlero.imagecrop

import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.garlero.imagecrop.animation.pointFToVector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

const val TAG = "CropFrame"
/**
 * Gap in pixels kept between each canvas edge and the fitted crop rect.
 */
val padding = 90f

/**
 * Radius in pixels of each corner dot; MovingDot converts twice this to dp for its size.
 */
private val radius = 20f
/**
 * Grows the rect in place by inset on every side; a negative inset shrinks it, as clipRectState
 * does with -padding.
 */
fun RectF.outSet(inset: Float) {
    left -= inset
    right += inset
    top -= inset
    bottom += inset
}

@Composable
fun CropFrame(
    modifier: Modifier = Modifier,
    aspectRatioState: State<Float>,
    showDots: Boolean = false,
    dynamicCropState: MutableState<RectF>,
    clipChangeCallBack: (cropState: RectF, clipRect: RectF, isTarget: Boolean) -> Unit,
) {
    val color = MaterialTheme.colors.primary
    // Starts as a 1000-pixel-wide size at the given aspect until onSizeChanged reports the real
    // canvas size.
    val canvasSize = remember {
        mutableStateOf(IntSize(1000, (1000f / aspectRatioState.value).toInt()))
    }
    // Aspect used for fitting, as width over height, where 0 means free. It follows
    // aspectRatioState through the effect below, and the dots overwrite it when a drag ends.
    val aspectWriteAble = remember { mutableStateOf(aspectRatioState.value) }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow {
            aspectRatioState.value
        }
            .onEach { aspectWriteAble.value = it }
            .launchIn(this)
    }

    // Corner points in canvas pixels: left-top, left-bottom, right-top and right-bottom.
    val ltv = remember { mutableStateOf(PointF(0f, 0f)) }
    val lbv = remember { mutableStateOf(PointF(0f, 1000f / aspectRatioState.value)) }

    val rtv = remember { mutableStateOf(PointF(1000f, 0f)) }
    val rbv = remember { mutableStateOf(PointF(1000f, 1000f / aspectRatioState.value)) }

    //流提供了一种从mutablestate创建其他state对象的方法。
    //确保lbv变化时调用
    LaunchedEffect(key1 = Unit) {
        // When the left-bottom corner moves, left-top takes its x and right-bottom takes its y, so
        // the four corners stay a rectangle; the other three effects do the same for their
        // corners. Their writes trigger one another, and the chain stops once the writes no longer
        // change any coordinates.
        snapshotFlow {
            lbv.value
        }
            .onEach {
                ltv.value = PointF(it.x, ltv.value.y)
                rbv.value = PointF(rbv.value.x, it.y)
            }
            .launchIn(this)
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow {
            rtv.value
        }
            .onEach {
                ltv.value = PointF(ltv.value.x, it.y)
                rbv.value = PointF(it.x, rbv.value.y)
            }
            .launchIn(this)
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow {
            ltv.value
        }
            .onEach {
                rtv.value = PointF(rtv.value.x, it.y)
                lbv.value = PointF(it.x, lbv.value.y)
            }
            .launchIn(this)
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow {
            rbv.value
        }
            .onEach {
                rtv.value = PointF(it.x, rtv.value.y)
                lbv.value = PointF(lbv.value.x, it.y)
            }
            .launchIn(this)
    }

    // Only ltv and rbv build the rect; moves of the other two corners reach it through the sync
    // effects.
    val dynamicRectState = remember {
        derivedStateOf {
            RectF(ltv.value.x, ltv.value.y, rbv.value.x, rbv.value.y)
        }
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow {
            dynamicRectState.value
        }
            .onEach { dynamicCropState.value = it }
            .launchIn(this)
    }

    // Target rect: the canvas shrunk by padding on each side, then, unless the aspect is 0, the
    // largest rect of that aspect inside it, centred on the canvas. Example: a 1000x1000 canvas
    // gives an 820x820 area with aspect 1. Aspect 0.5 is narrower, so width = 820*0.5 = 410, and
    // the rect is offset to (295, 90, 705, 910).
    val clipRectState = remember {
        derivedStateOf {
            val w = canvasSize.value.width
            val h = canvasSize.value.height
            val clipRect = RectF(0f, 0f, w.toFloat(), h.toFloat()).apply {
                outSet(-padding)
            }
            val viewAspect = clipRect.width() / clipRect.height()

            //可写宽高比=0，可以连续改变高和宽
            //计算标准矩形
            if (aspectWriteAble.value == 0f) {
                clipRect.set(padding, padding, w - padding, h - padding)
            } else {
                if (viewAspect > aspectWriteAble.value) {
                    //宽不够，根据高计算宽
                    val width = clipRect.height() * aspectWriteAble.value
                    clipRect.set(0f, 0f, width, clipRect.height())
                } else {
                    //高不够，根据宽计算高
                    val height = clipRect.width() / aspectWriteAble.value
                    clipRect.set(0f, 0f, clipRect.width(), height)
                }
                // w / 2 and h / 2 are integer halves, so an odd size centres up to half a pixel
                // left or up.
                clipRect.offset(w / 2 - clipRect.centerX(), h / 2 - clipRect.centerY())
            }

            clipRect
        }
    }
    val clipRect = clipRectState.value
    // Restarts whenever the target rect changes, cancelling any run in progress; each run starts
    // from the corners' current positions.
    LaunchedEffect(key1 = clipRect) {
        // The rect from the previous frame, empty until the first frame.
        val start = RectF()
        var ltAnimation = TargetBasedAnimation(
            animationSpec = tween(500),
            typeConverter = pointFToVector,
            initialValue = ltv.value,
            targetValue = PointF(clipRectState.value.left, clipRectState.value.top)
        )
        var rbAnimation = TargetBasedAnimation(
            animationSpec = tween(500),
            typeConverter = pointFToVector,
            initialValue = rbv.value,
            targetValue = PointF(clipRectState.value.right, clipRectState.value.bottom)
        )
        // Frame time of the first frame; later frames are measured from it.
        val startTimeNanos = withFrameNanos { it }
        while (true) {
            val animationTimeNanos = withFrameNanos { it } - startTimeNanos
            // Only two corners are animated; the other two are set straight from them so that all
            // four agree within the same frame.
            ltv.value = ltAnimation.getValueFromNanos(animationTimeNanos)
            rbv.value = rbAnimation.getValueFromNanos(animationTimeNanos)
            lbv.value = PointF(ltv.value.x, rbv.value.y)
            rtv.value = PointF(rbv.value.x, ltv.value.y)
            val end = RectF(ltv.value.x, ltv.value.y, rbv.value.x, rbv.value.y)
            //防止一开始width为0
            if (start.width() == 0f) {
                // On the first frame start takes end, so the first callback reports no change.
                start.set(end)
            }
            //确保end.width>0,确保所有cliprect发出的clipChangeCallBack中width都大于0
            if (end.width() > 0) {
                // Reports the previous frame's rect and the current one, marked as not final.
                clipChangeCallBack(start, end, false)
                start.set(end)
            }
            //动画更新一秒后结束
            if (animationTimeNanos >= 1_000_000_000L) {
                break
            }
        }
        // The final report passes the rect held in start as both arguments, with isTarget true.
        clipChangeCallBack(start, start, true)
    }

    Canvas(modifier = modifier
        .onSizeChanged {
            // A new size changes clipRectState and so restarts the animation toward the refitted
            // rect.
            canvasSize.value = it
        }) {
        Log.d(
            TAG,
            "CropFrame: rb.y = ${rbv.value.y} cliprect bottom = ${clipRectState.value.bottom}"
        )
        // The outline and the grid are both drawn from ltv and rbv only.
        drawRect(
            color,
            topLeft = Offset(ltv.value.x, ltv.value.y),
            size = Size(rbv.value.x - ltv.value.x, rbv.value.y - ltv.value.y),
            style = Stroke(width = 9f)
        )
        // Receives the same top-left and size as the outline.
        CropGridCanvas(
            Offset(ltv.value.x, ltv.value.y),
            Size(rbv.value.x - ltv.value.x, rbv.value.y - ltv.value.y)
        )
    }
    if (showDots) {
        // Each drag-end handler turns the current rect's width/height into the new aspect, which
        // refits the target and animates the frame to it. Example: a 400x200 rect gives 2. On a
        // 1000x1000 canvas the 820x820 area has aspect 1, below 2, so height = 820/2 = 410 and the
        // frame settles at (90, 295, 910, 705).
        MovingDot(pointState = ltv) {
            val clipRect = RectF(ltv.value.x, ltv.value.y, rbv.value.x, rbv.value.y)
            aspectWriteAble.value = clipRect.width() / clipRect.height()
        }
        MovingDot(pointState = rbv) {
            val clipRect = RectF(ltv.value.x, ltv.value.y, rbv.value.x, rbv.value.y)
            aspectWriteAble.value = clipRect.width() / clipRect.height()
        }
        MovingDot(pointState = lbv) {
            // Takes left and bottom directly from the dragged left-bottom corner instead of from
            // the synced neighbours.
            val clipRect = RectF(lbv.value.x, ltv.value.y, rbv.value.x, lbv.value.y)
            aspectWriteAble.value = clipRect.width() / clipRect.height()
        }
        MovingDot(pointState = rtv) {
            // Likewise takes top and right from the dragged right-top corner.
            val clipRect = RectF(ltv.value.x, rtv.value.y, rtv.value.x, rbv.value.y)
            aspectWriteAble.value = clipRect.width() / clipRect.height()
        }
    }
}

/**
 * Draws a filled dot centred on pointState and moves that point by each drag delta, calling
 * onMoveEnd when the drag ends. Because the layout step reads pointState, each drag moves the dot
 * on the next layout.
 */
@Composable
private fun MovingDot(pointState: MutableState<PointF>, onMoveEnd: () -> Unit) {
    val dotSize = with(LocalDensity.current) { (radius * 2).toDp() }
    val color = MaterialTheme.colors.primary
    // The touch and draw area is three times the dot's diameter, with the dot drawn at its centre.
    Canvas(
        modifier = Modifier
            .defaultMinSize(
                minWidth = dotSize,
                minHeight = dotSize
            )
            .size(dotSize * 3f)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Subtracts half the measured size so that the area's centre, not its corner, sits
                // on the point.
                val lbx = pointState.value.x - placeable.width / 2
                val lby = pointState.value.y - placeable.height / 2
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(lbx.toInt(), lby.toInt())
                }
            }
            .pointerInput(Unit) {
                detectDragGestures(onDragEnd = onMoveEnd) { change, dragAmount ->
                    pointState.value = PointF(
                        pointState.value.x + dragAmount.x, pointState.value.y + dragAmount.y
                    )
                }
            }) {
        drawCircle(
            color = color,
            radius = radius,
            center = Offset(size.width / 2, size.height / 2),
            style = Fill
        )
    }
}

/**
 * Preview that draws two red lines crossing at (100, 100) pixels, with a dot at the same point, to
 * check that the dot is centred on its point.
 */
@Preview
@Composable
private fun dotPreview() {
    Box(Modifier.size(80.dp), contentAlignment = Alignment.TopStart) {
        Canvas(modifier = Modifier.size(80.dp)) {
            drawLine(Color.Red, Offset(100f, 0f), Offset(100f, 100f), strokeWidth = 5f)
            drawLine(Color.Red, Offset(0f, 100f), Offset(100f, 100f), strokeWidth = 5f)
        }
        MovingDot(pointState = remember { mutableStateOf(PointF(100f, 100f)) }) {

        }
    }
}
