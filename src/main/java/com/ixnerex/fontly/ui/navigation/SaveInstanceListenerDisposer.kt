/*
 * As a DisposableEffectResult, its dispose runs when the effect leaves composition or restarts,
 * and it clears the store's save-instance listener.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.runtime.DisposableEffectResult
import com.ixnerex.fontly.PropertyStore

class SaveInstanceListenerDisposer(private val propertyStore: PropertyStore) :
    DisposableEffectResult {
    override fun dispose() {
        propertyStore.setOnSaveInstanceListener(null)
    }
}
