/*
 * Groups fixed Boolean developer flags, each set to false here.
 */
package com.ixnerex.fontly.common

object DevConfig {
    val useDebug: Boolean = false

    val paidUser: Boolean = false
    val resetLifetime: Boolean = false
    val byPassOneFree: Boolean = false
}
