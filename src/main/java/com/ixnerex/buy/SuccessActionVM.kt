/*
 * Stores one pending suspend action and a one-shot Boolean event: setAction replaces the action,
 * notifyToPerformAction emits true to collectors, and performAction runs the action, then clears
 * it.
 */
package com.ixnerex.buy

import androidx.lifecycle.ViewModel
import com.ixnerex.commonandroid.utils.SingleFlowEvent
import kotlinx.coroutines.flow.Flow

internal class SuccessActionVM : ViewModel() {

    /**
     * The empty lambda default means performAction does nothing when no action is set.
     */
    private var actionToPerform: suspend () -> Unit = {}

    private val _eventToPerformAction = SingleFlowEvent<Boolean>()
    val eventToPerformAction: Flow<Boolean> = _eventToPerformAction.asFlow()

    fun setAction(action: suspend () -> Unit) {
        actionToPerform = action
    }

    // Runs the pending action once, then resets it to a no-op.
    suspend fun performAction() {
        actionToPerform.invoke()
        clearAction()
    }

    fun notifyToPerformAction() {
        _eventToPerformAction.submit(true)
    }

    fun clearAction() {
        actionToPerform = {}
    }
}
