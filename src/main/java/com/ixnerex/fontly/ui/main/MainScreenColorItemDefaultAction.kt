/*
 * A no-op action: invoking it takes no argument and does nothing.
 */
package com.ixnerex.fontly.ui.main

internal class MainScreenColorItemDefaultAction : () -> Unit {
   override fun invoke() {}
}
