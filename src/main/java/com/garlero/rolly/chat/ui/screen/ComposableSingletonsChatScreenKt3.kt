/*
 * Stored composable lambda that draws the bin drawable as a Material3 icon, labelled for
 * accessibility services.
 */
package com.garlero.rolly.chat.ui.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garlero.resources.R

internal val lambda3: @Composable () -> Unit =
    {
        Icon(
            painterResource(R.drawable.ic_bin),
            contentDescription = "delete Btn"
        )
    }
