/*
 * Repeats a 0-to-1 progress fraction over the result duration while the animate flag is on.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

/**
 * Key: animateState
 * Action: continuous animation progress loop.
 * Updates animationProgressState every 30 ms while animation is on.
 */
@Composable
internal fun FontlyEditorAnimationLoop(
    vm: FontlyEditorVM,
) {
    // Keying on the flag cancels the loop when it turns off; the duration is read once per start.
    LaunchedEffect(vm.animateState.value) {
        if (vm.animateState.value) {
            val duration = vm.resultDurationMillis.value
            val startTime = System.currentTimeMillis()
            while (true) {
                val currentTime = System.currentTimeMillis()
                val elapsed = currentTime - startTime
                // E.g. duration 2000, elapsed 4500: 500, progress 0.25.
                val loopElapsed = (elapsed % duration).toFloat()
                vm.animationProgressState.value = loopElapsed / duration
                delay(30)
            }
        }
    }
}
