/*
 * Compose panel that edits a clip configuration held in a MutableState owned by the caller. A
 * radius slider shows for square or no clipping, and a row of three icon buttons picks the clip
 * type. Each change writes a copy of the config back into the state, so the panel recomposes and
 * the caller sees the new value.
 */
package com.ixnerex.fontly.ui.main.editcontrols

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.components.IconButton
import com.ixnerex.fontly.ui.components.ValueSlider

@Composable
fun ClipConfigControls(clipConfigState: MutableState<ElementClipConfig>) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The radius slider is hidden while the type is CIRCLE, so only SQUARE and NONE expose a
        // corner radius.
        if (clipConfigState.value.type == ClipType.SQUARE || clipConfigState.value.type == ClipType.NONE) {
            // The radius is kept in pixels and mapped to the slider's 0..1 range by dividing by
            // 100, so a radius of 25 shows at 0.25 and is labelled "25 px"; dragging to 0.4 stores
            // 40f.
            ValueSlider(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(36.dp)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                progressValue = (clipConfigState.value?.roundRadius ?: 0f) / 100f,
                title = "Clip radius",
                icon = R.drawable.ic_size,
                valueFormat = { v -> "${(v * 100).toInt()} px" },
                onChange = remember(clipConfigState) {
                    { v ->
                        clipConfigState.value =
                            clipConfigState.value.copy(roundRadius = v * 100f)
                    }
                },
            )
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Each click handler is remembered with the state object as its key, so the lambda
            // stays the same across recompositions and is rebuilt only when a different state is
            // passed in.
            IconButton(
                icon = R.drawable.ic_crop_rect,
                enabled = clipConfigState.value.type == ClipType.NONE,
                onClick = remember(clipConfigState) {
                    { clipConfigState.value = clipConfigState.value.copy(type = ClipType.NONE) }
                }
            )
            IconButton(
                icon = R.drawable.ic_crop_circle,
                enabled = clipConfigState.value.type == ClipType.CIRCLE,
                onClick = remember(clipConfigState) {
                    { clipConfigState.value = clipConfigState.value.copy(type = ClipType.CIRCLE) }
                }
            )
            IconButton(
                icon = R.drawable.ic_crop_square,
                enabled = clipConfigState.value.type == ClipType.SQUARE,
                onClick = remember(clipConfigState) {
                    {
                        clipConfigState.value =
                            clipConfigState.value.copy(type = ClipType.SQUARE)
                    }
                }
            )
        }
    }
}


@Preview
@Composable
private fun prev() {
    // The preview wraps the config in remembered state, starting with SQUARE, so the radius slider
    // shows and button clicks persist across recompositions.
    val state = remember {
        mutableStateOf(ElementClipConfig(ClipType.SQUARE))
    }
    ClipConfigControls(state)
}
