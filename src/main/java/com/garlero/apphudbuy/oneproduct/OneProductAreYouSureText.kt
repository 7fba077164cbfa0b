/*
 * Declares a parameterless composable lambda that shows the buy_now_are_you_sure string resource
 * as bold 17sp text, so callers can pass it where a composable slot is expected.
 */
package com.garlero.apphudbuy.oneproduct

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

internal val OneProductAreYouSureText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.buy_now_are_you_sure),
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
    )
}
