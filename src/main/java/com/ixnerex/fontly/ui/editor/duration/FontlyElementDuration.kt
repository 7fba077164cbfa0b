/*
 * Composable panel for choosing when the selected stage element is active within the trimmed
 * video. The two slider handles hold fractions from 0 to 1 of vm.resultDurationMillis, and derived
 * states turn them into seconds for the indicator row. When the target changes, one snapshot flow
 * moves the handles to that element's stored timeRange. A second flow turns every handle move into
 * a millisecond LongRange, sends the moved edge to vm.animationProgressState as a preview, and
 * records the range for the element. The DisposableEffect writes the recorded range back to the
 * element's timeRange when that element stops being the target.
 */
package com.ixnerex.fontly.ui.editor.duration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageElement
import com.ixnerex.commonandroid.ui.components.TimeIndicatorsRow
import com.ixnerex.commonandroid.ui.components.video.TrimSliderFrame
import com.ixnerex.commonandroid.ui.components.video.VideoTimeLine
import com.ixnerex.fontly.ui.editor.FontlyEditorVM
import com.ixnerex.fontly.ui.editor.progress
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun FontlyElementDurationConfig(vm: FontlyEditorVM, targetState: MutableState<StageElement>) {
    val videoUri by vm.videoUri.collectAsState()
    val leftProgressState = remember { mutableStateOf(0f) }
    val rightProgressState = remember { mutableStateOf(1f) }
    val videoTrimDuration by vm.resultDurationMillis.collectAsState()
    val videoTrimRange by vm.videoTrimRange.collectAsState()
    // Converts a fraction to seconds, e.g. 0.25 * 8000 ms / 1000 = 2.0 s; the three derived states
    // recompute when either handle or the duration changes.
    val leftDurationState = remember { derivedStateOf { leftProgressState.value * videoTrimDuration / 1000f } }
    val rightDurationState = remember { derivedStateOf { rightProgressState.value * videoTrimDuration / 1000f } }
    val rangeDurationState = remember { derivedStateOf { (rightProgressState.value - leftProgressState.value) * videoTrimDuration / 1000f } }
    // Maps each element to its last slider range in milliseconds; the key is null when the target
    // is not a BasicStageElement. The map is changed in place, so writes cause no recomposition.
    val targetRangeMap = remember {  mutableStateOf(hashMapOf<BasicStageElement?,LongRange>()) }
    val targetElementState: MutableState<BasicStageElement?> = remember {  mutableStateOf(null) }

    val element = targetState.value
    // Keyed on the element, so this disposes when the target changes or the panel leaves
    // composition. Compose runs the old onDispose before the new effect body, so
    // targetElementState still holds the outgoing element when its range is applied.
    DisposableEffect(element) {
        targetElementState.value = targetState.value.let {
            if (it is BasicStageElement) it else null
        }

        // Apply the range chosen on the slider back to the element when it leaves
        onDispose {
            targetElementState.value?.let {
                targetRangeMap.value[targetElementState.value]?.let { range ->
                    it.timeRange = range
                }
            }
        }
    }

    // Move the slider handles to the selected element's current time range
    LaunchedEffect(Unit) {
        // Emits only when the selected element changes; non-BasicStageElement targets are dropped
        // by filterNotNull.
        snapshotFlow {
            targetState.value.let {
                if (it is BasicStageElement) it else null
            }
        }
            .filterNotNull()
            .onEach { element ->
                val timeRange = element.timeRange

                // With no stored range the handles fall back to the full span, 0 and 1; the clamps
                // keep both handles inside the slider.
                leftProgressState.value = timeRange?.first?.progress(videoTrimDuration)?.coerceAtLeast(0f) ?: 0f
                rightProgressState.value = timeRange?.last?.progress(videoTrimDuration)?.coerceAtMost(1f) ?: 1f
                // The range is read into timeRange before this call, so the handles keep the
                // stored values.
                element.resetTimeRange()
            }
            .launchIn(this)
    }

    // Track slider changes: preview the moved edge and remember the range for the element
    LaunchedEffect(Unit) {
        // Starts at 0..0, so on the first emission a range whose start is above 0 counts as a
        // left-edge move.
        var timeRangeBefore = LongRange(0,0)

        snapshotFlow {
            val leftProgress = leftProgressState.value
            val rightProgress = rightProgressState.value
            LongRange(
                (leftProgress * videoTrimDuration).toLong(),
                (rightProgress * videoTrimDuration).toLong()
            )
        }
            .onEach { currentTimeRange ->
                val progress = if (timeRangeBefore.first != currentTimeRange.first) {
                    currentTimeRange.first / videoTrimDuration.toDouble()
                } else {
                    currentTimeRange.last / videoTrimDuration.toDouble()
                }.toFloat()
                vm.animationProgressState.value = progress
                // The key is the target at emission time, so this range belongs to whichever
                // element is selected while the slider moves.
                targetRangeMap.value[targetState.value.let {
                    if (it is BasicStageElement) it else null
                }] = currentTimeRange
                timeRangeBefore = currentTimeRange
            }
            .launchIn(this)
    }


    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        TimeIndicatorsRow(
            Modifier,
            leftDurationState.value,
            rightDurationState.value,
            rangeDurationState.value
        )
        Spacer(modifier = Modifier.height(4.dp))
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 8.dp,
                    end = 32.dp,
                    bottom = 8.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "Start and finish", style = MaterialTheme.typography.body2)
            Spacer(modifier = Modifier.height(12.dp))
            // Gets the same MutableStates, so dragging writes the handle fractions directly and
            // drives the range-tracking flow.
            TrimSliderFrame(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(7f),
                leftProgressState = leftProgressState,
                rightProgressState = rightProgressState,
                content = {
                    if (videoUri != null) {
                        // Drawn only once the VM has a video URI; the VM's trim range is passed
                        // through as trimmingRange.
                        VideoTimeLine(
                            modifier = Modifier.matchParentSize(),
                            uri = videoUri!!,
                            perSecondFrameRatio = 7f,
                            trimmingRange = videoTrimRange
                        )
                    }
                }
            )
        }
    }
}
