/*
 * Waits 300 milliseconds, then asks the focus requester to take focus.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay

internal suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(300)
    focusRequester.requestFocus()
}
