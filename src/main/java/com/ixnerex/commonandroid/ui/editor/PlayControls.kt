/*
 * Draws a row of playback controls whose play/pause button and slider read and write animation
 * state that the caller owns, so the row redraws whenever those states change. The button toggles
 * a boolean animating flag, and the slider sets a float progress value. When the optional overlay
 * state holds an element, a half-transparent box with a pointer-input modifier is drawn over the
 * whole row. A preview shows the row in the playing state at zero progress.
 */
package com.ixnerex.commonandroid.ui.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixnerex.commonandroid.R
import com.garlero.engine.scene.StageElement

@Composable
fun ReelyPlayControls(
    modifier: Modifier = Modifier,
    animateState: MutableState<Boolean>,
    animationProgressState: MutableState<Float>,
    overlayState: State<StageElement?> = mutableStateOf(null)
) {
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click lambda is remembered against both state objects, so it is rebuilt only
            // when the caller passes different state instances.
            IconButton(onClick = remember(animateState, animationProgressState) {
                {
                    // Progress is reset only when starting from paused, so each play starts from
                    // zero. For example, pressing play while paused at 0.7 sets progress to 0 and
                    // then sets animating to true, while pausing leaves progress where it is.
                    if (!animateState.value) {
                        animationProgressState.value = 0f
                    }
                    animateState.value = !animateState.value
                }
            }) {
                // Shows the pause icon while animating and the play icon otherwise, but the
                // content description is "play" in both cases.
                Icon(
                    painter = painterResource(if (animateState.value) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = "play"
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // Uses Material3's default value range of 0 to 1, and weight 1 lets it take the width
            // left after the button and spacer.
            Slider(
                value = animationProgressState.value,
                onValueChange = remember(animationProgressState) {
                    { animationProgressState.value = it }
                },
                modifier = Modifier.weight(1f),
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.onBackground,
                    activeTrackColor = MaterialTheme.colorScheme.primary,
                    inactiveTrackColor = MaterialTheme.colorScheme.surface
                )
            )
        }
        // Half-transparent layer over the controls while an element is present
        if (overlayState.value != null) {
            // matchParentSize covers the row's measured bounds without changing the size of the
            // outer Box.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        MaterialTheme.colorScheme.background.copy(alpha = 0.5f)
                    )
                    .pointerInput(Unit) {
                    }
            )
        }
    }
}

@Preview
@Composable
fun playControlsPreview() {
    MaterialTheme {
        Surface {
            // The animating flag starts as true, so the preview renders the pause icon.
            ReelyPlayControls(
                modifier = Modifier.height(48.dp),
                animateState = remember { mutableStateOf(true) },
                animationProgressState = remember { mutableStateOf(0f) },
                overlayState = remember { mutableStateOf(null) }
            )
        }
    }
}
