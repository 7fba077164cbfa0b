/*
 * Draws a pill-shaped horizontal slider and reports touch positions as a fraction of its width.
 * CustomSlider turns taps and drags into a fraction clamped to 0..1 and passes it to the caller.
 * Its fill is drawn only from the progress argument, so the caller must pass the new value back in
 * for the fill to move. ValueSlider layers a centered row of arrows, an optional image and a title
 * over CustomSlider, plus an optional value label near the right end. The preview shows a
 * quarter-step label.
 */
package com.ixnerex.fontly.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.consumeAllChanges
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.theme.FontlyTheme
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Preview whose label rounds the fraction to quarters: 0.6 * 4 = 2.4 rounds to 2, giving "2/4";
 * coerceIn keeps the count within 0..4.
 */
@Preview
@Composable
private fun sliderPreview() {
    FontlyTheme {
        ValueSlider(
            modifier = Modifier
                .padding(16.dp)
                .requiredHeight(36.dp),
            title = "1/4",
            iconRes = R.drawable.emoji_1f304,
            valueTransform = { value ->
                val progress = (value * 4).coerceIn(0f, 4f).roundToInt()
                "$progress/4"
            },
        )
    }
}

@Composable
fun ValueSlider(
    modifier: Modifier = Modifier,
    progress: Float = .5f,
    title: String = "Slider",
    iconRes: Int? = null,
    valueTransform: ((progress: Float) -> String)? = null,
    onValueChanged: (value: Float) -> Unit = {},
) {
    // The slider's remembered gesture lambda may outlive a composition, so calls go through this
    // state to reach the latest callback.
    val updatedOnValueChanged by rememberUpdatedState(newValue = onValueChanged)

    // Enforces at least 120dp by 36dp so the overlay row and the rounded ends have room when the
    // caller gives no size.
    Box(modifier = modifier
        .defaultMinSize(
            minWidth = 120.dp,
            minHeight = 36.dp
        )
    ) {
        // Recomputed from progress on each composition; it stays null without a transform, and
        // then the right-hand label is omitted.
        var value = valueTransform?.invoke(progress)

        CustomSlider(
            modifier = Modifier.matchParentSize(),
            progress = progress,
            activeColor = Color(0xFFFF0099),
            backColor = Color(0xFF18182E),
            onValueChanged = {
                if (valueTransform != null) {
                    // Reassigns the local label text from the fraction just reported by the
                    // slider.
                    value = valueTransform(it)
                }
                updatedOnValueChanged(it)
            },
        )

        ProvideTextStyle(
            TextStyle(color = Color.White)
        ) {
            // The row is centered in the box; the value label below is aligned separately and can
            // overlap the row on narrow widths.
            Row(
                modifier = Modifier
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Icon(
                    painter = painterResource(R.drawable.ic_left_arrow),
                    contentDescription = "",
                    tint = MaterialTheme.colors.onSurface
                )
                Spacer(modifier = Modifier.width(3.dp))
                // Image is optional, but both spacers are always added, leaving 6dp between the
                // arrow and the title when it is absent.
                iconRes?.let { resId ->
                    Image(painter = painterResource(resId), contentDescription = "")
                }
                Spacer(modifier = Modifier.width(3.dp))
                Text(title, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_right_arrow),
                    contentDescription = "",
                    tint = MaterialTheme.colors.onSurface
                )
            }

            // Pinned to the right edge, 32dp in, so it sits left of the right arrow area rather
            // than in the centered row.
            value?.let {
                Text(
                    it,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 32.dp)
                )
            }
        }

    }
}

@Composable
fun CustomSlider(
    modifier: Modifier = Modifier,
    progress: Float = .5f,
    activeColor: Color = MaterialTheme.colors.primary,
    backColor: Color = MaterialTheme.colors.background,
    onValueChanged: (value: Float) -> Unit = {},
) {
    // Last touch x position in pixels, shared by the tap and drag handlers; it is kept unclamped
    // and clamped only when converted to a fraction.
    val startFloat = remember { mutableStateOf(0f) }

    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .pointerInput(Unit, block = remember<suspend PointerInputScope.() -> Unit>(startFloat, onValueChanged) {
                    {
                        // Taps and drags both report the touch x position as a fraction of the width
                        coroutineScope {
                            // Tap and drag detectors run as sibling coroutines on the same pointer
                            // input, so a press reports a value immediately and a following drag
                            // keeps updating it.
                            launch {
                                // With width 200px, a press at x = 250 clamps to 200 and reports
                                // 1.0, and a press at x = -30 reports 0.
                                detectTapGestures(
                                    onPress = { offset: Offset ->
                                        startFloat.value = offset.x
                                        onValueChanged(startFloat.value
                                            .coerceAtMost(size.width.toFloat())
                                            .coerceAtLeast(0f) / size.width)
                                    }
                                )
                            }
                            launch {
                                // Drag accumulates deltas from the start point: starting at x = 50
                                // and moving +30 gives 80, reported as 80 / 200 = 0.4.
                                detectDragGestures(
                                    onDragStart = {
                                        startFloat.value = it.x
                                    },
                                    onDrag = { change: PointerInputChange, offset ->
                                        startFloat.value += offset.x
                                        onValueChanged(startFloat.value
                                            .coerceAtMost(size.width.toFloat())
                                            .coerceAtLeast(0f) / size.width)
                                        change.consumeAllChanges()
                                    }
                                )
                            }
                        }
                    }
                })
        ) {
            // The draw lambda is remembered per colors and progress, so it is rebuilt only when
            // one of them changes.
            Canvas(
                modifier = Modifier.matchParentSize(),
                onDraw = remember<DrawScope.() -> Unit>(backColor, progress, activeColor) {
                    {
                        // A corner x radius of half the height makes the ends semicircular;
                        // CornerRadius uses the same value for y when only x is given.
                        drawRoundRect(
                            color = backColor,
                            size = size,
                            cornerRadius = CornerRadius(
                                x = size.height / 2,
                            )
                        )
                        // Clipping a full-size pill, rather than drawing a shorter one, keeps the
                        // left end rounded and cuts the fill straight. With width 200 and progress
                        // 0.25, it ends at x = 50.
                        clipRect(
                            right = size.width * progress,
                            bottom = size.height,
                        ) {
                            drawRoundRect(
                                color = activeColor,
                                size = size,
                                cornerRadius = CornerRadius(
                                    x = size.height / 2,
                                )
                            )
                        }
                    }
                }
            )
        }
    }
}
