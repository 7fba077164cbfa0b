/*
 * When there is no current destination, as before a graph is set, the call does nothing.
 */
package com.ixnerex.commonandroid

import androidx.navigation.NavController

/** Follows the action only when the current destination has it, so a repeated tap does not crash. */
fun NavController.navigateSafe(actionId: Int) {
    if (currentDestination?.getAction(actionId) != null) navigate(actionId)
}
