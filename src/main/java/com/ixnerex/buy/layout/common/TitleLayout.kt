/*
 * Draws a full-width row centering a caller-chosen title beside a fixed premium badge; the title
 * takes its font family from buyNowTheme.current, the badge its fill from the theme's primary
 * color.
 */
package com.ixnerex.buy.layout.common

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.buy.R
import com.ixnerex.buy.BuyNowTheme as buyNowTheme

/**
 * titleText is a string resource ID, resolved by stringResource during composition.
 */
@Composable
fun Title(@StringRes titleText: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(titleText),
            fontSize = 24.sp,
            fontFamily = buyNowTheme.current.titleFontFamily,
        )
        // With Arrangement.Center, the title, the 8dp gap and the badge are centered together as
        // one group.
        Spacer(modifier = Modifier.width(8.dp))
        // background comes before padding, so the rounded fill spans the 9dp/4dp padding; swapping
        // them would shrink the fill to the bare text.
        Text(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.primary,
                    shape = RoundedCornerShape(6.dp),
                )
                .padding(horizontal = 9.dp, vertical = 4.dp),
            text = stringResource(R.string.buy_now_header_premium),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
