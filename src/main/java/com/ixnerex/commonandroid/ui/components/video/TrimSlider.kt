/*
 * Renders a video trim control: a six-to-one strip showing a frame timeline under a draggable
 * selection frame whose left and right edges are fractions from 0 to 1, held in caller-owned
 * MutableState<Float> values. TrimSlider picks the timeline source and stacks TrimSliderFrame on
 * top of it. The frame turns drag gestures into writes to those two states and redraws the dimmed
 * margins, border, handles and play marker from them. Which part is being dragged is published
 * through the shared TrimSliderState, set on drag start and reset to NONE on drag end and whenever
 * the gesture block restarts. Because the caller owns the progress states, several frames given
 * the same states stay in step, as the preview shows.
 */
package com.ixnerex.commonandroid.ui.components.video

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

/**
 * Keeps one TrimSliderState per call site across recompositions, so the active-handle value
 * written by the gesture code is not lost when the frame recomposes.
 */
@Composable
fun rememberTrimSliderState(): TrimSliderState {
    return remember { TrimSliderState() }
}

/**
 * Both progress states should start in 0..1 with left below right; the drag code keeps that rule
 * only for the moves it makes itself, so initial values are the caller's responsibility.
 */
@Composable
public fun TrimSlider(
    modifier: Modifier = Modifier,
    uri: Uri,
    isLocked: Boolean,
    leftProgressState: MutableState<Float>,
    rightProgressState: MutableState<Float>,
    playProgress: Float? = null,
    sliderState: TrimSliderState = rememberTrimSliderState(),
    timelineState: VideoTimelineState? = null,
    progressType: TrimFrameProgressType = TrimFrameProgressType.Line,
) {
    // Height is a sixth of the width, and both layers use matchParentSize, so the frame's
    // fractions map onto the same pixels as the timeline beneath it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(6f, matchHeightConstraintsFirst = false)
    )
    {
        // A supplied timelineState takes priority, and uri is then unused, since it is only passed
        // to the VideoTimeLine fallback.
        if (timelineState != null) {
            EngineTimeLinePrepared(
                modifier = Modifier
                    .matchParentSize(),
                state = timelineState,
            )
        } else {
            VideoTimeLine(
                modifier = Modifier
                    .matchParentSize(),
                uri = uri,
                perSecondFrameRatio = 6f,
            )
        }
        // Placed last in the Box so it is drawn over the timeline and is the topmost layer for
        // touches.
        TrimSliderFrame(
            modifier = Modifier
                .matchParentSize(),
            leftProgressState = leftProgressState,
            rightProgressState = rightProgressState,
            playProgress = playProgress,
            progressType = progressType,
            isLocked = isLocked,
            sliderState = sliderState,
        )
    }
}

/**
 * Overload that lets callers put their own background into the same box: content is composed first
 * and the gesture-and-drawing frame is layered over it.
 */
@Composable
fun TrimSliderFrame(
    modifier: Modifier,
    leftProgressState: MutableState<Float>,
    rightProgressState: MutableState<Float>,
    isLocked: Boolean = false,
    dimUnselected: Boolean = true,
    color: Color = MaterialTheme.colors.primary,
    playProgress: Float? = null,
    progressType: TrimFrameProgressType = TrimFrameProgressType.Line,
    sliderState: TrimSliderState = rememberTrimSliderState(),
    content: @Composable() (BoxScope.() -> Unit) = {},
) {
    Box(
        modifier = modifier,
    )
    {
        content()
        // Passes every parameter of the drawing overload and no content, so Kotlin resolves this
        // call to that overload rather than back to this one.
        TrimSliderFrame(
            modifier = Modifier
                .matchParentSize(),
            leftProgressState = leftProgressState,
            rightProgressState = rightProgressState,
            playProgress = playProgress,
            progressType = progressType,
            color = color,
            isLocked = isLocked,
            dimUnselected = dimUnselected,
            sliderState = sliderState,
        )
    }
}

/**
 * Works entirely in pixels of its own size: progress fractions are multiplied by the width for hit
 * tests and drawing, and drag distances are divided by it to become fraction deltas.
 */
@Composable
fun TrimSliderFrame(
    modifier: Modifier,
    leftProgressState: MutableState<Float>,
    rightProgressState: MutableState<Float>,
    isLocked: Boolean = false,
    dimUnselected: Boolean = true,
    playProgress: Float? = null,
    progressType: TrimFrameProgressType = TrimFrameProgressType.Line,
    color: Color = MaterialTheme.colors.primary,
    sliderState: TrimSliderState = rememberTrimSliderState(),
) {
    // An empty Spacer carries both the gesture handler and the drawing, so its size comes only
    // from the given modifier.
    Spacer(
        modifier = modifier
            .pointerInput(key1 = isLocked, block = {
                var currentItem = -1
                sliderState._activeHandle.value = TrimSliderState.Handle.NONE
                detectDragGestures(
                    onDragEnd = {
                        sliderState._activeHandle.value = TrimSliderState.Handle.NONE
                    },
                    onDragStart = { offset ->
                        currentItem = 0
                        if (!isLocked) {
                            // A touch within TOUCH_PADDING pixels of an edge grabs that edge; the
                            // left test runs first, so when the edges are closer than the padding
                            // the left handle wins. Example: width 1000, left 0.2, right 0.8, a
                            // touch at x=250 is 50 from 200 and picks LEFT.
                            if (abs(offset.x - leftProgressState.value.times(size.width)) < TOUCH_PADDING) {
                                currentItem = -1
                                sliderState._activeHandle.value =
                                    TrimSliderState.Handle.LEFT
                            } else if (abs(offset.x - rightProgressState.value.times(
                                    size.width
                                )) < TOUCH_PADDING
                            ) {
                                currentItem = 1
                                sliderState._activeHandle.value =
                                    TrimSliderState.Handle.RIGHT
                            }
                            // A touch more than the padding to the left of the selection moves the
                            // left edge straight to the finger and then drags it: x=100 in the
                            // example above sets left to 0.1.
                            if (offset.x < leftProgressState.value * size.width - TOUCH_PADDING) {
                                currentItem = -1
                                sliderState._activeHandle.value =
                                    TrimSliderState.Handle.LEFT
                                leftProgressState.value = offset.x / size.width
                            }
                            // Mirror case for the right side: the right edge jumps to the touch
                            // when it lands more than the padding beyond it.
                            if (offset.x > rightProgressState.value * size.width + TOUCH_PADDING) {
                                currentItem = 1
                                sliderState._activeHandle.value =
                                    TrimSliderState.Handle.RIGHT
                                rightProgressState.value = offset.x / size.width
                            }
                            // These checks read the states after any jump above. A touch exactly
                            // TOUCH_PADDING from an edge matches no branch and keeps currentItem
                            // at 0 with handle NONE, so dragging from there still pans.
                            if (offset.x > leftProgressState.value * size.width + TOUCH_PADDING && offset.x < rightProgressState.value * size.width - TOUCH_PADDING) {
                                currentItem = 0
                                sliderState._activeHandle.value =
                                    TrimSliderState.Handle.CENTER
                            }
                        }
                    },
                    onDrag = { change, dragAmount ->
                        val delta = (dragAmount.x / size.width)
                        if (!isLocked) {
                            // currentItem is -1 for the left edge, 1 for the right edge and 0 for
                            // panning; it is local to this gesture block and reset to 0 on every
                            // drag start.
                            if (currentItem == -1) {
                                // Clamped to 0 below and to 0.01 under the right edge above, so
                                // the selection never collapses or inverts.
                                leftProgressState.value =
                                    (leftProgressState.value + delta).coerceAtLeast(0f)
                                        .coerceAtMost(rightProgressState.value - 0.01f)
                            }
                            if (currentItem == 1) {
                                // Clamped the same way from the other side: at least 0.01 above
                                // the left edge and at most 1.
                                rightProgressState.value =
                                    (rightProgressState.value + delta).coerceAtLeast(
                                        leftProgressState.value + 0.01f
                                    ).coerceAtMost(1f)
                            }
                        }
                        if (currentItem == 0) {
                            // This branch sits outside the isLocked check, and a locked drag start
                            // leaves currentItem at 0, so a locked frame can still be shifted but
                            // not resized. The shift is clamped to [-left, 1-right], so both edges
                            // move by the same amount and the width is kept: left 0.2, right 0.8
                            // and delta 0.3 becomes 0.2, giving 0.4 and 1.0.
                            val dragVal = delta.coerceAtLeast(0f - leftProgressState.value)
                                .coerceAtMost(1 - rightProgressState.value)
                            leftProgressState.value += dragVal
                            rightProgressState.value += dragVal
                        }
                    }
                )
            })
            .drawWithCache {
                // drawWithCache re-runs this block when the size changes or a state read here
                // changes, so these values are rebuilt each time an edge moves and the
                // onDrawBehind lambda reuses them.
                val width = size.width
                val height = size.height
                //line dimensions calculations
                val l = width * leftProgressState.value
                val r = width * rightProgressState.value
                val leftPoint = Offset(l, 0f)
                val rightPoint = Offset(r, 0f)
                val selectedSize = Size(width * (rightProgressState.value - leftProgressState.value), height)
                val leftUnselectedSize = Size(l, height)
                val rightUnselectedSize = Size(width * (1 - rightProgressState.value), height)
                // The fill width is playProgress of the full width, measured from l rather than
                // from 0.
                val playSize = Size(width * (playProgress ?: 0f), height)
                // The marker is offset from the left edge by a full-width fraction: width 1000,
                // left 0.2 and playProgress 0.5 give 200 + 500 = 700. The value is truncated to
                // whole pixels, and null hides both styles of marker.
                val playProgressCoord = playProgress?.run { (width * this + l).toInt() }

                // Rounded rectangle for left edge of the frame
                val rightCornerRadius = CornerRadius(CORNER_RADIUS, CORNER_RADIUS)
                // Each handle is HANDLE_WIDTH wide and starts 15 pixels left of its edge, which
                // centres it on the edge. It overhangs the strip by 5 pixels above and below, and
                // only its outer corners are rounded.
                val leftRRectPath = Path().apply {
                    addRoundRect(
                        RoundRect(
                            rect = Rect(
                                offset = Offset(l - 15f, -5f),
                                size = Size(HANDLE_WIDTH, height + 10f)
                            ),
                            topLeft = rightCornerRadius,
                            topRight = CornerRadius.Zero,
                            bottomRight = CornerRadius.Zero,
                            bottomLeft = rightCornerRadius
                        )
                    )
                }
                // Rounded rectangle for right edge of the frame
                val leftCornerRadius = CornerRadius(CORNER_RADIUS, CORNER_RADIUS)
                // Same geometry centred on r, rounded on its right-hand corners instead.
                val rightRRectPath = Path().apply {
                    addRoundRect(
                        RoundRect(
                            rect = Rect(
                                offset = Offset(r - 15f, -5f),
                                size = Size(HANDLE_WIDTH, height + 10f)
                            ),
                            topLeft = CornerRadius.Zero,
                            topRight = leftCornerRadius,
                            bottomRight = leftCornerRadius,
                            bottomLeft = CornerRadius.Zero
                        )
                    )
                }
                onDrawBehind {
                    // The dim covers only the areas outside the selection, from 0 to l and from r
                    // to the full width.
                    if (dimUnselected) {
                        // draw dim rectangle for left part of the timeline
                        drawRect(
                            color = Color.Black.copy(alpha = .5f),
                            topLeft = Offset.Zero,
                            size = leftUnselectedSize
                        )
                        // draw dim rectangle for right part of the timeline
                        drawRect(
                            color = Color.Black.copy(alpha = .5f),
                            topLeft = rightPoint,
                            size = rightUnselectedSize
                        )
                    }
                    // draw frame
                    drawRoundRect(
                        color = color,
                        topLeft = leftPoint,
                        size = selectedSize,
                        cornerRadius = CornerRadius(CORNER_RADIUS, CORNER_RADIUS),
                        style = Stroke(width = FRAME_STROKE_WIDTH, cap = StrokeCap.Round, join = StrokeJoin.Round)
                    )
                    // The fill is drawn after the border and before the handles, so the handles
                    // are painted over it.
                    if (playProgressCoord != null && progressType == TrimFrameProgressType.Fill) {
                        // draw play progress fill
                        drawRect(
                            color = color.copy(alpha = 0.5f),
                            topLeft = leftPoint,
                            size = playSize,
                            style = Fill
                        )
                    }
                    // Handles and grip lines are hidden when locked, matching the gesture code,
                    // which then allows only panning.
                    if (!isLocked) {
                        // draw edge handle
                        drawPath(path = leftRRectPath, color = color)
                        drawPath(path = rightRRectPath, color = color)
                        // draw edge handle indicator
                        val startTop =
                            (size.height * (1 - HANDLE_INDICATION_LINE_HEIGHT_FRACTION) / 2)
                        val endTop =
                            (size.height * (1 + HANDLE_INDICATION_LINE_HEIGHT_FRACTION) / 2)
                        // The two white grip lines sit EDGE_LINE_PADDING pixels either side of
                        // each edge, centred vertically over
                        // HANDLE_INDICATION_LINE_HEIGHT_FRACTION of the height; for a height of
                        // 100 they run from 42 to 58.
                        drawLine(
                            color = Color.White,
                            start = Offset(l - EDGE_LINE_PADDING, startTop),
                            end = Offset(l - EDGE_LINE_PADDING, endTop),
                            strokeWidth = HANDLE_INDICATION_LINE_WIDTH,
                            cap = StrokeCap.Round
                        )
                        drawLine(
                            color = Color.White,
                            start = Offset(l + EDGE_LINE_PADDING, startTop),
                            end = Offset(l + EDGE_LINE_PADDING, endTop),
                            strokeWidth = HANDLE_INDICATION_LINE_WIDTH,
                            cap = StrokeCap.Round
                        )
                        drawLine(
                            color = Color.White,
                            start = Offset(r - EDGE_LINE_PADDING, startTop),
                            end = Offset(r - EDGE_LINE_PADDING, endTop),
                            strokeWidth = HANDLE_INDICATION_LINE_WIDTH,
                            cap = StrokeCap.Round
                        )
                        drawLine(
                            color = Color.White,
                            start = Offset(r + EDGE_LINE_PADDING, startTop),
                            end = Offset(r + EDGE_LINE_PADDING, endTop),
                            strokeWidth = HANDLE_INDICATION_LINE_WIDTH,
                            cap = StrokeCap.Round
                        )
                    }
                    // Drawn last, so the white line shows over the frame and handles.
                    if (playProgressCoord != null && progressType == TrimFrameProgressType.Line) {
                        // draw play progress line
                        drawLine(
                            color = Color.White,
                            start = Offset(playProgressCoord.toFloat(), 0f),
                            end = Offset(playProgressCoord.toFloat(), size.height),
                            strokeWidth = 4f,
                            cap = StrokeCap.Round
                        )
                    }
                }
            })
}

@Preview
@Composable
fun TrimSliderPreview() {
    // All three previews below share these states, so in an interactive preview dragging one frame
    // moves the others; each frame still gets its own default slider state.
    val leftProgressState = remember { mutableStateOf(0.2f) }
    val rightProgressState = remember { mutableStateOf(0.8f) }

    MaterialTheme {
        Surface {
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .background(Color.Gray)
            ) {
                TrimSliderFrame(
                    modifier = Modifier
                        .width(300.dp)
                        .height(60.dp),
                    leftProgressState = leftProgressState,
                    rightProgressState = rightProgressState,
                    isLocked = false,
                    playProgress = 0.5f,
                )
                Spacer(modifier = Modifier.height(20.dp))
                TrimSliderFrame(
                    modifier = Modifier
                        .width(300.dp)
                        .height(60.dp),
                    leftProgressState = leftProgressState,
                    rightProgressState = rightProgressState,
                    isLocked = false,
                    playProgress = 0.5f,
                    progressType = TrimFrameProgressType.Fill,
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Locked variant with no playProgress: no handles, no grip lines, no marker, and
                // drags only pan.
                TrimSliderFrame(
                    modifier = Modifier
                        .width(300.dp)
                        .height(60.dp),
                    leftProgressState = leftProgressState,
                    rightProgressState = rightProgressState,
                    isLocked = true,
                )
            }
        }
    }
}

private const val TAG = "TrimSlider"
/**
 * These sizes are raw pixels used directly in draw calls, not dp, so they do not scale with screen
 * density.
 */
private const val CORNER_RADIUS = 10f
private const val HANDLE_INDICATION_LINE_HEIGHT_FRACTION = 0.16f
private const val EDGE_LINE_PADDING = 4f
private const val FRAME_STROKE_WIDTH = 10f
private const val HANDLE_INDICATION_LINE_WIDTH = 3f
private const val HANDLE_WIDTH = 30f
/**
 * An Int pixel distance compared against float touch offsets; it sets both the grab zone around
 * each edge and the margin that decides between jumping, grabbing and panning.
 */
private const val TOUCH_PADDING = 80
