/*
 * Shows a corner-radius slider and a pixel label for an element's clip settings, writing each
 * change back into the shared mutable state so the caller and this panel see the same config.
 */
package com.garlero.elementsedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.ixnerex.commonandroid.ui.components.GoodSlider

/**
 * Upper bound of the slider's range in pixels.
 */
private const val maxRadius = 400f

@Composable
fun ClipConfigControls(clipConfigState: MutableState<ElementClipConfig>, flag: Boolean = false) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Only SQUARE and NONE clips get the radius controls; other clip types render an empty
        // full-width column.
        if (clipConfigState.value.type == ClipType.SQUARE || clipConfigState.value.type == ClipType.NONE) {
            // Each change stores a copy of the config with the new roundRadius, so other fields
            // are kept and readers of the state recompose; steps of 2 over 0 to 400.
            GoodSlider(
                minDist = 0f,
                maxDist = maxRadius,
                step = 2f,
                initialValue = clipConfigState.value.roundRadius,
                valueChange = {
                    clipConfigState.value = clipConfigState.value.copy(roundRadius = it)
                },
            )
            // toInt truncates, so a radius of 13.9 reads "13px".
            Text(text="${clipConfigState.value.roundRadius.toInt()}px", style = MaterialTheme.typography.body2)
        }
    }
}

/**
 * Starts from a SQUARE clip so the slider is visible; remember keeps the state across
 * recompositions.
 */
@Preview
@Composable
 private fun prev() {
    val state = remember {
        mutableStateOf(ElementClipConfig(ClipType.SQUARE))
    }
    ClipConfigControls(state)
}
