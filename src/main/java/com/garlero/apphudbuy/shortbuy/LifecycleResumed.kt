/*
 * Mirrors the current lifecycle owner's resumed state into a MutableState that the caller holds,
 * so composables reading it recompose when the screen pauses or resumes.
 */
package com.garlero.apphudbuy.shortbuy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Keeps state true while the lifecycle owner is resumed and false while it is paused. */
@Composable
fun LifecycleResumed(state: MutableState<Boolean>) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // A new lifecycle owner disposes the old observer and registers a fresh one. Without the
    // removal in onDispose, the old owner would keep this state alive.
    DisposableEffect(Unit, lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event ->
            when(event) {
                // Only pause and resume change the flag. Other events keep the last value.
                Lifecycle.Event.ON_PAUSE -> {
                    // Pause comes before stop, so the flag is already false by the time the owner
                    // is stopped.
                    state.value = false
                }
                Lifecycle.Event.ON_RESUME -> {
                    state.value = true
                }
                else -> {}
            }
        }
        // Adding the observer replays lifecycle events up to the current state, so an
        // already-resumed owner sets the state to true right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Also runs when LifecycleResumed leaves the composition. The state then keeps its last
        // value.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
