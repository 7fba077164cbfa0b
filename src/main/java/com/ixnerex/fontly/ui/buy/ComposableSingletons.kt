/*
 * Holds a shared composable lambda that renders ImagesBox inside a column scope.
 */
package com.ixnerex.fontly.ui.buy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    object BuyNowNavKt {
        internal val `lambda-1`: @Composable ColumnScope.() -> Unit = { ImagesBox() }
    }
}
