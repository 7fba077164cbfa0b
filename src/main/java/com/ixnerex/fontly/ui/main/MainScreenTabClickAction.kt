/*
 * A tab click handler that ignores the given MainScreenTab and does nothing.
 */
package com.ixnerex.fontly.ui.main

internal class MainScreenTabClickAction : (MainScreenTab) -> Unit {
   override fun invoke(tab: MainScreenTab) {}
}
