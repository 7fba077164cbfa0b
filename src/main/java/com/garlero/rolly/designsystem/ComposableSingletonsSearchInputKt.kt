/*
 * Holds two shared composable lambdas, so callers reuse the same instances: an empty one, and one
 * that draws a black close icon with an empty content description.
 */
package com.garlero.rolly.designsystem

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.garlero.resources.R

@Suppress("unused")
internal object ComposableSingletonsSearchInputKt {
    internal val lambda_1: @Composable () -> Unit = @Composable {
    }

    internal val lambda_2: @Composable () -> Unit = @Composable  {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            "",
            tint = Color.Black
        )
    }
}
