/*
 * Lets one screen signal another by string key. push submits true to that key's SingleFlowEvent,
 * and a composable subscribed with the same key runs its action on each emission. getFlowForKey
 * creates each event on first use, so push and subscribe share it in either order.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ixnerex.commonandroid.utils.SingleFlowEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object ComposeCallBack {

    private val map = HashMap<String, SingleFlowEvent<Boolean>>()

    fun push(key: String) {
        getFlowForKey(key).submit(true)
    }

    @Composable
    fun subscribe(key: String, action: () -> Unit) {
        // The effect restarts if the key changes and is cancelled when the composable leaves the
        // composition.
        LaunchedEffect(key) {
            getFlowForKey(key).asFlow()
                .onEach {
                    action()
                }
                .launchIn(this)
        }
    }

    private fun getFlowForKey(key: String): SingleFlowEvent<Boolean> {
        var flow = map[key]
        if (flow == null) {
            flow = SingleFlowEvent()
            map[key] = flow
        }
        return flow
    }
}
