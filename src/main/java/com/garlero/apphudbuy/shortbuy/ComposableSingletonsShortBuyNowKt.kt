/*
 * Holds two ready-made composable icon lambdas, each tinted with the current theme's onBackground
 * color so they follow light and dark color schemes.
 */
package com.garlero.apphudbuy.shortbuy

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garlero.apphudbuy.R
import com.ixnerex.commonandroid.R as CommonR

object ComposableSingletonsShortBuyNowKt {

    /**
     * Close icon from this module's own drawables, passed with an empty content description.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_close), "",
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painterResource(id = CommonR.drawable.ic_drawer_help_center), "",
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}
