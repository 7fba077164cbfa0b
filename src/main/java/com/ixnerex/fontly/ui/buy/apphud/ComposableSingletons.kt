/*
 * Holds a shared composable lambda that draws the ai_bot drawable as an icon.
 */
package com.ixnerex.fontly.ui.buy.apphud

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixnerex.fontly.R

object ComposableSingletons {
    object FontlyBuyNowLayoutKt {
        /**
         * Takes no receiver or parameters, so it fits any plain composable slot.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ai_bot),
                contentDescription = "support"
            )
        }
    }
}
